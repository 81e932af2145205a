/*
 * Checks which day's column the coordinator selection reads and which codes it keeps. Each test
 * writes a schedule with BeosztasIro whose first date is yesterday, and shifts the default time
 * zone to fake the current hour. The default zone is restored after every test.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;

/**
 * A koordinátorok kiválasztásának szabályai
 */
public class XmlFeldolgozTest {
    /**
     * Codes are in yesterday's column for the "Tegnapi" people and in today's column for the "Mai"
     * people, so the returned names show which day was read.
     */
    private static final String[][] KET_NAP={{"Tegnapi A","1","IRANYITOA1","SZABAD"},{"Tegnapi B","2","IRANYITOB1","SZABAD"},
            {"Mai A","3","SZABAD","IRANYITOA1"},{"Mai B","4","SZABAD","IRANYITOB1"}};
    private final TimeZone eredeti=TimeZone.getDefault();

    @After
    public void visszaallit() {
        TimeZone.setDefault(eredeti);
    }

    /** Olyan időzónát állít be, ahol most a megadott óra van, és visszaadja a helyi napot. */
    private static LocalDate oraAllit(int ora) {
        // This yields an offset in -12..11 hours that makes the local hour equal ora. For example,
        // with ora 3 at UTC 20, (-17+36)%24-12 gives 7, and 20+7 wraps to 3 o'clock.
        int eltolas=((ora-ZonedDateTime.now(ZoneOffset.UTC).getHour())%24+36)%24-12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d",eltolas)));
        return LocalDate.now(TimeZone.getDefault().toZoneId());
    }

    private static List<Koordinator> feldolgoz(LocalDate ma,boolean db,String[]... emberek) throws Exception {
        Path fajl=Files.createTempFile("beosztas",".xml");
        BeosztasIro.ir(fajl,ma.minusDays(1),emberek);
        return mainxmltest.XmlFeldolgoz(new xmlfile(fajl.toString()).getTabla(),db);
    }

    @Test
    public void hetOraElottAzElozoNap() throws Exception {
        List<Koordinator> li=feldolgoz(oraAllit(3),true,KET_NAP);
        assertEquals("Tegnapi A",li.get(0).getNév());
        assertEquals("Tegnapi B",li.get(1).getNév());
    }

    @Test
    public void hetOratolAMaiNap() throws Exception {
        List<Koordinator> li=feldolgoz(oraAllit(12),true,KET_NAP);
        assertEquals("Mai A",li.get(0).getNév());
        assertEquals("Mai B",li.get(1).getNév());
    }

    @Test(expected=IllegalStateException.class)
    public void nincsAMaiNapAFejlecben() throws Exception {
        // The header then starts four days after the real today, so today's date is absent from
        // it.
        feldolgoz(oraAllit(12).plusDays(5),true,KET_NAP);
    }

    @Test
    public void egyKoordinatorIRANYITOB1Koddal() throws Exception {
        List<Koordinator> li=feldolgoz(oraAllit(12),false,
                new String[]{"Szabó Béla","1","SZABAD","SZABAD"},
                new String[]{"Győri Éva","+36 30 555 1234","SZABAD","IRANYITOB1"},
                new String[]{"Kiss Ákos","3","IRANYITOB1","SZABAD"});
        assertEquals(1,li.size());
        assertEquals("Győri Éva",li.get(0).getNév());
        assertEquals("+36 30 555 1234",li.get(0).getTel());
    }
}
