/*
 * Reads a saved schedule file line by line and builds a list of rows of cell strings, which
 * mainxmltest reads through getTabla. Only odd-numbered lines are examined; lines containing the
 * row marker <\0R start new rows, and text between other tags on later lines becomes cells of the
 * current row.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class xmlfile {
    private List<ArrayList<String>> kesztabla = new ArrayList<ArrayList<String>>();

    public xmlfile(String filenev){
        try (BufferedReader br = new BufferedReader(new FileReader(filenev))) {
            String sor=null;

            int szamlal=0;
            boolean irhato=false;
            int sorszam=0;
            // Row 0 exists before any marker, so cells found before the first new row go there;
            // XmlFeldolgoz treats row 0 as the header.
            kesztabla.add(new ArrayList<String>());

            while ((sor = br.readLine()) != null) {

                szamlal++;
                if(szamlal%2==1){
                    sor=sor.replace("\0<","<");
                    if(irhato){
                        // Splits on tags that start with a NUL followed by any character other
                        // than R, dropping an optional trailing NUL, so the cell text between tags
                        // remains.
                        String[]adat=sor.split("<\0[^R][^>]*>(\0$)?");
                        if(sor.contains("<\0R")){
                            irhato=true;
                        }

                        for(int i=0;i<adat.length;i++){
                            if(!adat[i].equals("")){
                                // A marker line adds one new row per non-empty piece and
                                // contributes no cells itself; other lines append to the last row
                                // added.
                                if(sor.contains("<\0R")){
                                    kesztabla.add(new ArrayList<String>());
                                    sorszam++;
                                }
                                if(!sor.contains("<\0R")){
                                    kesztabla.get(sorszam).add(adat[i]);
                                }
                            }
                        }

                    }
                    // Set after the block above, so the first marker line itself is not parsed and
                    // writing begins with the next odd line.
                    if(sor.contains("<\0R")){
                        irhato=true;
                    }
                }
            }

        } catch (IOException ex) {
            // On a read error the trace is printed and the partly filled table is kept, so
            // getTabla still returns at least the first row.
            ex.printStackTrace();
        }

    }

    public List<ArrayList<String>> getTabla(){
        return kesztabla;
    }

}
