/*
 * Stand-in for the schedules' web server (docs.example), which can't be had here.
 * Serves /schedule0.XLS ... /schedule11.XLS on 127.0.0.1, made at each request for the current
 * dates, in the schedules' format: an Excel XML spreadsheet in Java's "UTF-16", CRLF line ends,
 * one element a line. Start: java stubs/ScheduleServer.java 8000
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class ScheduleServer {
    static final String[] VEZETEKNEV = {"Kovács", "Szőke", "Nagy", "Fűzi", "Tóth", "Kelemen", "Bérczi"};
    static final String[] KERESZTNEV = {"Ödön", "Géza", "Zsófia", "Erzsébet", "Győző", "Anna", "Réka", "Csaba"};
    static final String[] CIMKEK = {"Sorszám", "Törzsszám", "Egység", "Beosztás", "Név", "Munkakör", "Telefon"};

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ScheduleServer::kiszolgal);
        server.start();
        System.out.println("Schedules served at http://127.0.0.1:" + args[0] + "/");
    }

    static void kiszolgal(HttpExchange ex) throws IOException {
        String ut = ex.getRequestURI().getPath();
        byte[] valasz = null;
        for (int n = 0; n < 12; n++) {
            if (ut.equals("/schedule" + n + ".XLS")) {
                valasz = beosztas(n).getBytes("UTF-16");
            }
        }
        if (valasz == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/vnd.ms-excel");
            ex.sendResponseHeaders(200, valasz.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(valasz);
            }
        }
        ex.close();
    }

    /** Schedule n: three people, one column a day from yesterday through the next 30 days. */
    static String beosztas(int n) {
        LocalDate tegnap = LocalDate.now().minusDays(1);
        DateTimeFormatter nap = DateTimeFormatter.ofPattern("yyyy.MM.dd. EEEE", new Locale("hu"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-16\"?>\r\n"
                + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\r\n"
                + "<Worksheet ss:Name=\"Beosztás\">\r\n<Table>\r\n<Row>\r\n");
        for (String cimke : CIMKEK) {
            cella(sb, cimke);
        }
        for (int d = 0; d <= 31; d++) {
            cella(sb, nap.format(tegnap.plusDays(d)));
        }
        sb.append("</Row>\r\n");
        for (int p = 0; p < 3; p++) {
            sb.append("<Row>\r\n");
            cella(sb, String.valueOf(p + 1));
            cella(sb, "T" + (1000 + n * 10 + p));
            cella(sb, "Egység " + n);
            cella(sb, "Ügyelet");
            cella(sb, VEZETEKNEV[(n + p) % VEZETEKNEV.length] + " " + KERESZTNEV[(2 * n + p) % KERESZTNEV.length]);
            cella(sb, "Koordinátor");
            cella(sb, String.format("+36 30 %03d %04d", 100 + n, 1000 + 37 * n + p));
            for (int d = 0; d <= 31; d++) {
                int sor = (int) ((tegnap.plusDays(d).toEpochDay() + p) % 3);
                String kod = "SZABAD";
                if (n < 9) {
                    kod = sor == 0 ? "IRANYITOA1" : sor == 1 ? "IRANYITOB1" : kod;
                } else if (sor == 0) {
                    kod = n == 10 ? "IRANYITOB1" : "IRANYITOA1";
                }
                cella(sb, kod);
            }
            sb.append("</Row>\r\n");
        }
        return sb.append("</Table>\r\n</Worksheet>\r\n</Workbook>\r\n").toString();
    }

    static void cella(StringBuilder sb, String szoveg) {
        sb.append("<Cell><Data ss:Type=\"String\">").append(szoveg).append("</Data></Cell>\r\n");
    }
}
