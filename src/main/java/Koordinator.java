/**
 * Osztály amiben az adatokat tudjuk tárolni
 */
public class Koordinator {
    private String név;
    private String település;
    private String tel;

    /**
     * Konstruktor 2 paraméterrel
     * @param név koordinátor neve
     * @param tel Koordinátor telefonszáma
     */
    public Koordinator(String név, String tel) {
        this.név = név;
        this.tel = tel;
        this.település=null;
    }

    /**
     * Település utólagos beállítása.
     * @param település Koordinátor települése
     */
    public void setTelepülés(String település) {
        this.település=település;
    }
    /**
     * Konstruktor 3 paraméterrel
     * @param név Koordinátor neve
     * @param település Koordinátor települése
     * @param tel Koordinátor telefonszáma
     */
    public Koordinator(String név, String település, String tel) {
        this.név = név;
        this.település = település;
        this.tel = tel;
    }
    /**
     * Név visszaadása
     * @return Koordinátor neve
     */
    public String getNév() {
        return név;
    }

    /**
     * Település visszaadása
     * @return Koordinátor települése
     */
    public String getTelepülés() {
        return település;
    }
    /**
     * Telefonszám visszaadása
     * @return Koordinátor telefonszáma
     */
    public String getTel() {
        return tel;
    }

    /**
     * Osztály tartalmának áttranszformálása úgy hogy olvasható legyen
     * @return Az osztály olvasható szöveges alakja.
     */
    @Override
    public String toString() {
        return "Koordinator{" +
                "név=" + név +
                ", település=" + település + ", tel="+
                tel +
                '}';
    }
}
