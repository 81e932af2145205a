/*
 * Builds a window that shows each Koordinator as one row of a three-column scrolling table, in
 * list order, and makes it visible as soon as it is constructed.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.util.List;

/**
 * A program ablaka, amely a koordinátorokat táblázatban mutatja
 */
public class ablak extends JFrame {
    /**
     * Ablak létrehozása és megjelenítése
     * @param cim Az ablak címe
     * @param li A megjelenítendő koordinátorok listája
     */
    public ablak(String cim, List<Koordinator> li) {
        super(cim);
        String[][] adatok=new String[li.size()][];
        for(int i=0;i<li.size();i++){
            Koordinator k=li.get(i);
            // The cell order must match the column labels in oszlopok: settlement, name, phone.
            adatok[i]=new String[]{k.getTelepülés(),k.getNév(),k.getTel()};
        }
        String[] oszlopok={"Település","Név","Telefon"};
        add(new JScrollPane(new JTable(adatok,oszlopok)));
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(600,450);
        setVisible(true);
    }
}
