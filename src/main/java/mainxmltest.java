/*
 * Downloads twelve schedule files from a base address, saves each under the exc directory, and
 * turns each into a table of strings with xmlfile. XmlFeldolgoz then finds the column for the
 * current duty day in the header row and returns the coordinators whose cells in that column
 * contain IRANYITOA1 or IRANYITOB1, taking name and phone from fixed columns. main attaches a town
 * from its own table to each coordinator, prints the list and hands it to an ablak window.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Fő futtatóoszály
 */
public class mainxmltest {
    /**
     * Fő futtatás
     * @param args argument
     * @throws UnsupportedEncodingException Kódolási hiba esetén
     * @throws IOException Letöltési vagy fájlhiba esetén
     */
    public static void main(String[] args) throws UnsupportedEncodingException, IOException {
        // Row i holds the towns for file i: column 0 goes to the first coordinator returned for
        // that file and column 1 to the second, which only the first nine files use.
        String[][]telepul=new String[12][2];

        telepul[0][0]="Kaposvár";
        telepul[0][1]="Siófok";

        telepul[1][0]="";
        telepul[1][1]="Keszthely";

        telepul[2][0]="";
        telepul[2][1]="Dunaújváros";

        telepul[3][0]="";
        telepul[3][1]="Kapuvár";

        telepul[4][0]="Szombathely";
        telepul[4][1]="Zalaegerszeg";

        telepul[5][0]="Veszprém";
        telepul[5][1]="";

        telepul[6][0]="Debrecen";
        telepul[6][1]="Berettyóújfalu";

        telepul[7][0]="";
        telepul[7][1]="Mátészalka";

        telepul[8][0]="";
        telepul[8][1]="Karcag";

        telepul[9][0]="";

        telepul[10][0]="";

        telepul[11][0]="Tatabánya";


        List<Koordinator> li=new ArrayList<Koordinator>();

        //Platformfüggetlen útvonal
        Path path=Paths.get("exc");
        // Creates exc and any missing parents; an existing directory is not an error, so repeated
        // runs reuse it and overwrite the saved files.
        Files.createDirectories(path);

        // The base address can be overridden with the forras system property; each file name is
        // appended directly, so the value needs its trailing slash.
        String forras=System.getProperty("forras","https://docs.example/schedules/");
        URL[] webs=new URL[12];
        webs[0]=new URL(forras+"schedule0.XLS");
        webs[1]=new URL(forras+"schedule1.XLS");
        webs[2]=new URL(forras+"schedule2.XLS");
        webs[3]=new URL(forras+"schedule3.XLS");
        webs[4]=new URL(forras+"schedule4.XLS");
        webs[5]=new URL(forras+"schedule5.XLS");
        webs[6]=new URL(forras+"schedule6.XLS");
        webs[7]=new URL(forras+"schedule7.XLS");
        webs[8]=new URL(forras+"schedule8.XLS");
        webs[9]=new URL(forras+"schedule9.XLS");
        webs[10]=new URL(forras+"schedule10.XLS");
        webs[11]=new URL(forras+"schedule11.XLS");

        for(int i=0;i<12;i++){
            // Both resources are closed at the end of the try block, so the saved file is complete
            // on disk before xmlfile opens it; a failed download throws IOException out of main.
            try(ReadableByteChannel rbc = Channels.newChannel(webs[i].openStream());
                FileOutputStream fos = new FileOutputStream("exc/tmp_cords"+i+".xml")){//Mentés
                fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
            }
            List<Koordinator> tmp=new ArrayList<Koordinator>();

            //Az első 9 fájlban két koordinátor van, a többiben egy
            if(i<9){
                xmlfile fajl=new xmlfile("exc/tmp_cords"+i+".xml");
                tmp=XmlFeldolgoz(fajl.getTabla(),true);
                // Relies on XmlFeldolgoz returning two entries when called with true; towns are
                // set here because the parser only reads name and phone.
                tmp.get(0).setTelepülés(telepul[i][0]);
                tmp.get(1).setTelepülés(telepul[i][1]);
                li.add(tmp.get(0));
                li.add(tmp.get(1));

            }else{
                xmlfile fajl=new xmlfile("exc/tmp_cords"+i+".xml");
                // With false the parser returns one coordinator, so only column 0 of the town row
                // is used.
                tmp=XmlFeldolgoz(fajl.getTabla(),false);
                tmp.get(0).setTelepülés(telepul[i][0]);
                li.add(tmp.get(0));

            }
        }

        //Listás kiiratás
        for(Koordinator i:li){
            System.out.println(i);
        }
        // The list passed to the window is in file order, and within a file the A1 coordinator
        // comes before the B1 one.
        new ablak("Ügyeletes kereső",li);
    }

    /**
     * Fájl feldolgozó program
     * @param tabla Kesz táblát kéri be, az xmlfile osztálytól
     * @param db Beállítja hogy egy vagy két alkalmazott legyen
     * @return Visszaadja a koordinátorok listáját
     * @throws UnsupportedEncodingException Kódolási hiba esetén dob kivételt
     * @throws IllegalStateException Ha a nap nincs a fejlécben
     */
    public static List<Koordinator> XmlFeldolgoz(List<ArrayList<String>> tabla,boolean db) throws UnsupportedEncodingException {
        List<Koordinator> li= new ArrayList<Koordinator>();
        Date date=new Date();
        SimpleDateFormat oradate=new SimpleDateFormat("HH");

        // Hours before 7 count as the previous duty day: at 06:59 the formatted hour is 06, so
        // yesterday's column is searched; from 07:00 on, today's is.
        if(Integer.parseInt(oradate.format(date))<7){
            date=subtractDays(date,1);
        }

        SimpleDateFormat formatter=new SimpleDateFormat("yyyy.MM.dd");
        // Header cells are matched against this yyyy.MM.dd text, so it must match how the schedule
        // writes its dates.
        String datum=formatter.format(date);

        // datumindex stays -1 until a header column matches; aindex and bindex fall back to row 0
        // when no marker is found.
        int datumindex=-1;
        int aindex=0;
        int bindex=0;


        for(int i=0;i<tabla.get(0).size();i++){
            // Only the part of a header cell before its first space is compared, and the first
            // matching column wins.
            String[] reszek=tabla.get(0).get(i).split(" ");

            String szoveg=ucs2ToUTF8(reszek[0].getBytes());

            if(szoveg.contains(datum)){
                datumindex=i;
                break;
            }
        }
        if(datumindex<0){
            throw new IllegalStateException("A beosztásban nincs ilyen nap: "+datum);
        }


        // Every row is scanned and later matches overwrite earlier ones, so the last row with each
        // marker is used; with db false, whichever A1 or B1 row comes last becomes the single
        // coordinator.
        for(int i=0;i<tabla.size();i++){
            String szoveg=ucs2ToUTF8(tabla.get(i).get(datumindex).getBytes());
            if(szoveg.contains("IRANYITOA1")){
                aindex=i;
            }else if(db==false){
                if(szoveg.contains("IRANYITOB1")){
                    aindex=i;
                }
            }

            if(szoveg.contains("IRANYITOB1")){
                bindex=i;
            }
        }
        // Column 4 of the chosen row holds the name and column 6 the phone number; the town stays
        // null for the caller to set.
        String nev=ucs2ToUTF8(tabla.get(aindex).get(4).getBytes());
        String tel=ucs2ToUTF8(tabla.get(aindex).get(6).getBytes());
        Koordinator tmp1=new Koordinator(nev,tel);
        li.add(tmp1);

        // The second entry exists only in two-coordinator mode, so callers may read index 1 only
        // when they passed true.
        if(db==true){
            nev=ucs2ToUTF8(tabla.get(bindex).get(4).getBytes());
            tel=ucs2ToUTF8(tabla.get(bindex).get(6).getBytes());
            Koordinator tmp2=new Koordinator(nev,tel);
            li.add(tmp2);
        }
        return li;
    }

    /**
     * Napok kivonása a dátumból
     * @param date Kiinduló dátum
     * @param days Minuszolt napok száma
     * @return A megadott dátum visszaadja - a days-el
     */
    public static Date subtractDays(Date date, int days) {
        // Adding a negative day count lets the calendar roll back across month and year
        // boundaries, so one day before the first of a month gives the last day of the previous
        // month.
        GregorianCalendar cal = new GregorianCalendar();

        cal.setTime(date);
        cal.add(GregorianCalendar.DATE, -days);

        return cal.getTime();
    }

    /**
     * A szöveget utf-16ról 8ra konvertálja
     * @param ucs2Bytes a konvertálandó bájtok
     * @return visszaadja a konvertélt értéket
     * @throws UnsupportedEncodingException Kódolási hiba esetén
     */
    public static String ucs2ToUTF8( byte[] ucs2Bytes) throws UnsupportedEncodingException {
        // The bytes come from getBytes() in the platform default charset; without a byte order
        // mark, Java's UTF-16 decoder reads them as big-endian.
        String unicode = new String(ucs2Bytes, "UTF-16");
        return new String(unicode.getBytes("UTF-8"), "UTF-8");
    }
}
