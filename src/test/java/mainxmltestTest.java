/*
 * Runs mainxmltest.main end to end against twelve schedule files in a temporary folder, whose URI
 * is passed in the forras system property. It checks both the printed coordinator lines and the
 * visible "Ügyeletes kereső" window's table. System.out is swapped for an in-memory UTF-8 stream
 * during main and is restored even if main throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.junit.Test;

/**
 * Az indítás: letöltés, feldolgozás, kiírás és ablak
 */
public class mainxmltestTest {
    @Test
    public void kiirjaEsMegjelenitiAKoordinatorokat() throws Exception {
        Path forras=Files.createTempDirectory("beosztas");
        LocalDate tegnap=LocalDate.now().minusDays(1);
        for(int i=0;i<12;i++){
            // Files 0..8 give the third person IRANYITOB1 every day, and files 9..11 give SZABAD.
            // The second person always has IRANYITOA1, so 9*2+3 = 21 coordinators are expected.
            String b1=i<9?"IRANYITOB1":"SZABAD";
            BeosztasIro.ir(forras.resolve("schedule"+i+".XLS"),tegnap,
                    new String[]{"Szabó Béla"+i,"+36 1 000 00"+i,"SZABAD","SZABAD","SZABAD"},
                    new String[]{"Szőke Ödön"+i,"+36 30 100 00"+i,"IRANYITOA1","IRANYITOA1","IRANYITOA1"},
                    new String[]{"Fűzi Anna"+i,"+36 20 200 00"+i,b1,b1,b1});
        }
        System.setProperty("forras",forras.toUri().toString());
        ByteArrayOutputStream kimenet=new ByteArrayOutputStream();
        PrintStream eredeti=System.out;
        System.setOut(new PrintStream(kimenet,true,"UTF-8"));
        try {
            mainxmltest.main(new String[0]);
        } finally {
            System.setOut(eredeti);
        }
        String[] sorok=kimenet.toString("UTF-8").split("\\R");
        assertEquals(21,sorok.length);
        assertEquals("Koordinator{név=Szőke Ödön0, település=Kaposvár, tel=+36 30 100 000}",sorok[0]);
        assertEquals("Koordinator{név=Fűzi Anna0, település=Siófok, tel=+36 20 200 000}",sorok[1]);
        assertEquals("Koordinator{név=Szőke Ödön11, település=Tatabánya, tel=+36 30 100 0011}",sorok[20]);

        Frame keret=null;
        for(Frame f:Frame.getFrames()){
            if(f.getTitle().equals("Ügyeletes kereső")&&f.isVisible()) keret=f;
        }
        assertNotNull(keret);
        // This reaches the table the way ablak builds it: the scroll pane is the content pane's
        // only component, and the table is its viewport view.
        JTable tabla=(JTable)((JScrollPane)((ablak)keret).getContentPane().getComponent(0)).getViewport().getView();
        assertEquals(21,tabla.getRowCount());
        assertEquals("Kaposvár",tabla.getValueAt(0,0));
        assertEquals("Fűzi Anna0",tabla.getValueAt(1,1));
        assertEquals("+36 30 100 0011",tabla.getValueAt(20,2));
        keret.dispose();
    }
}
