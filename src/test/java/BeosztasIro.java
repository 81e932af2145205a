/*
 * Writes a test schedule file in the shape the processing code reads. The header row holds seven
 * fixed labels and then one dated column per day, followed by one row per person. Every cell goes
 * through cella, and the text is written as UTF-16 in one call.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Tesztsegéd: beosztást ír a szerver formátumában (UTF-16, CRLF, soronként egy elem)
 */
public class BeosztasIro {
    /**
     * @param fajl A cél fájl
     * @param elso Az első nap oszlopa, utána napi egy oszlop
     * @param emberek Soronként név, telefon, majd naponként a kód
     */
    public static void ir(Path fajl, LocalDate elso, String[]... emberek) throws Exception {
        StringBuilder sb=new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-16\"?>\r\n<Workbook>\r\n<Worksheet ss:Name=\"Beosztás\">\r\n<Table>\r\n<Row>\r\n");
        for(String cimke:new String[]{"Sorszám","Kód","Egység","Beosztás","Név","Munkakör","Telefon"}){
            cella(sb,cimke);
        }
        // The day count comes from the first person's row minus name and phone, so all rows should
        // be equally long. For example, {name, tel, a, b} gives two date columns, elso and the day
        // after.
        for(int d=0;d<emberek[0].length-2;d++){
            cella(sb,elso.plusDays(d).format(DateTimeFormatter.ofPattern("yyyy.MM.dd. EEEE",new Locale("hu"))));
        }
        sb.append("</Row>\r\n");
        for(String[] e:emberek){
            sb.append("<Row>\r\n");
            for(String s:new String[]{"1","K1","E1","Ügyelet",e[0],"Koordinátor",e[1]}){
                cella(sb,s);
            }
            for(int d=2;d<e.length;d++){
                cella(sb,e[d]);
            }
            sb.append("</Row>\r\n");
        }
        Files.write(fajl,sb.append("</Table>\r\n</Worksheet>\r\n</Workbook>\r\n").toString().getBytes("UTF-16"));
    }

    private static void cella(StringBuilder sb,String s){
        sb.append("<Cell><Data ss:Type=\"String\">").append(s).append("</Data></Cell>\r\n");
    }
}
