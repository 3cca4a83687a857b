// Stand-in for the conversion service (web page, api<N>w status, upload, process, download) and the app's settings host.
package stubserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Stream;
import org.apache.fontbox.ttf.*;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.*;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/** The app sends https URLs here with the original host in the Host header. Properties: stub.down = comma list of
 * api host numbers that are down ("all" = all); stub.settings = file to serve instead of update-docx2pdfupdate.txt. */
public final class ConversionServer {
    static final Pattern API = Pattern.compile("api(\\d+)w\\..+"), NAME = Pattern.compile("\\bname=\"([^\"]*)\"(?:;\\s*filename=\"([^\"]*)\")?"),
            BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>(); // task -> token
    static final Map<String, Object[]> FILES = new ConcurrentHashMap<>(); // server file -> {task, name, bytes}
    static final Map<String, Object[]> PDFS = new ConcurrentHashMap<>(); // task -> {name, pdf}
    static final float SIZE = 12, LEAD = 16, MARGIN = 56;
    static List<Object[]> fonts; // {File, CmapLookup}
    static HttpServer server;
    static ExecutorService pool;

    /** Starts the server once per JVM (127.0.0.1, ephemeral port) and returns its port. */
    public static synchronized int start() {
        if (server == null) {
            System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                t.setContextClassLoader(ConversionServer.class.getClassLoader());
                return t;
            });
            server = CompletableFuture.supplyAsync(() -> { // on a daemon thread: the dispatcher thread is a daemon too
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    s.setExecutor(pool);
                    s.createContext("/", ConversionServer::handle);
                    s.start();
                    return s;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }, pool).join();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String p = x.getRequestURI().getPath(), h = x.getRequestHeaders().getFirst("Host");
            Matcher api = API.matcher(h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase());
            byte[] body = x.getRequestBody().readAllBytes();
            Object[] r;
            if (p.endsWith("/update-docx2pdfupdate.txt")) {
                Path f = Path.of(System.getProperty("stub.settings", "stubs/server/update-docx2pdfupdate.txt"));
                if (Files.isRegularFile(f)) send(x, 200, "text/plain; charset=utf-8", Files.readAllBytes(f));
                else err(x, 404, "NotFound", "No settings file");
            } else if (p.equals("/status.json") && api.matches()) {
                json(x, "{\"status\":\"" + (live(api) ? "up" : "down") + "\"}");
            } else if (p.equals("/word_to_pdf")) {
                String task = id(32), tok = id(64);
                TOKENS.put(task, tok);
                send(x, 200, "text/html; charset=utf-8", ("<html><body><script>var ilovepdfConfig = {};\nilovepdfConfig.taskId = '"
                        + task + "';\nvar cfg = {\"token\":\"" + tok + "\",\"tool\":\"officepdf\"};</script></body></html>").getBytes(UTF_8));
            } else if (!p.startsWith("/v1/") || !api.matches()) {
                err(x, 404, "NotFound", "Not found");
            } else if (!live(api)) {
                err(x, 503, "ServerError", "Server down");
            } else if (p.equals("/v1/upload")) {
                upload(x, form(x, body));
            } else if (p.equals("/v1/process")) {
                process(x, form(x, body));
            } else if (p.startsWith("/v1/download/") && (r = PDFS.get(p.substring(13))) != null) {
                String n = (String) r[0];
                x.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + n.replaceAll("[^ -~]|\"", "_") + "\"");
                send(x, 200, "application/pdf", (byte[]) r[1]);
            } else {
                err(x, 404, "NotFound", "Not found");
            }
        } catch (RuntimeException e) {
            err(x, 500, "ServerError", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    static boolean live(Matcher api) {
        int n = Integer.parseInt(api.group(1));
        String d = System.getProperty("stub.down", "").trim();
        return n >= 1 && n <= 41 && !d.equals("all") && !Arrays.asList(d.split("\\s*,\\s*")).contains("" + n);
    }

    static boolean upload(HttpExchange x, Map<String, Object> f) throws IOException {
        if (!auth(x, f)) return false;
        if (!(f.get("file") instanceof Object[] file)) return err(x, 400, "ValidationError", "Missing file");
        String sf = id(40) + ((String) file[0]).replaceFirst("^.*?(\\.\\w+)?$", "$1");
        FILES.put(sf, new Object[] {f.get("task"), file[0], file[1]});
        return json(x, "{\"server_filename\":\"" + sf + "\"}");
    }

    static boolean process(HttpExchange x, Map<String, Object> f) throws IOException {
        if (!auth(x, f)) return false;
        String task = (String) f.get("task");
        Object[] up = FILES.get(String.valueOf(f.get("files[0][server_filename]")));
        if (!"officepdf".equals(f.get("tool"))) return err(x, 400, "ValidationError", "Unknown tool");
        if (up == null || !task.equals(up[0])) return err(x, 400, "ProcessingError", "Server file not found for this task");
        String n = f.get("files[0][filename]") instanceof String s && !s.isEmpty() ? s : (String) up[1];
        n = n.replaceFirst("^.*[/\\\\]", "").replaceFirst("\\.[^.]*$", "") + ".pdf";
        byte[] in = (byte[]) up[2], pdf;
        try {
            pdf = convert(in);
        } catch (EncryptedDocumentException e) {
            return err(x, 400, "ProcessingError", "WrongPassword");
        } catch (Exception e) {
            return err(x, 400, "ProcessingError", "Damaged or unsupported document");
        }
        PDFS.put(task, new Object[] {n, pdf});
        return json(x, "{\"status\":\"TaskSuccess\",\"download_filename\":" + q(n) + ",\"filesize\":" + in.length
                + ",\"output_filesize\":" + pdf.length + "}");
    }

    static boolean auth(HttpExchange x, Map<String, Object> f) throws IOException {
        if (!(f.get("task") instanceof String task) || task.isEmpty()) return err(x, 400, "ValidationError", "Missing task");
        String tok = TOKENS.get(task);
        return tok != null && ("Bearer " + tok).equals(x.getRequestHeaders().getFirst("Authorization"))
                || err(x, 401, "AuthError", "Invalid token for task");
    }

    /** Parses multipart/form-data: text fields as String, file fields as {filename, bytes}. */
    static Map<String, Object> form(HttpExchange x, byte[] body) {
        Map<String, Object> m = new HashMap<>();
        Matcher b = BOUNDARY.matcher(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")));
        if (!b.find()) return m;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int e = part.indexOf("\r\n\r\n");
            if (e < 0) continue;
            String head = new String(part.substring(0, e).getBytes(ISO_8859_1), UTF_8), v = part.substring(e + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            Matcher n = NAME.matcher(head);
            if (n.find()) m.put(n.group(1), n.group(2) != null ? new Object[] {n.group(2), v.getBytes(ISO_8859_1)} : new String(v.getBytes(ISO_8859_1), UTF_8));
        }
        return m;
    }

    /** Converts a .docx or .doc to PDF; an encrypted document throws EncryptedDocumentException. */
    static byte[] convert(byte[] b) throws Exception {
        FileMagic m = FileMagic.valueOf(b);
        if (m == FileMagic.OOXML) {
            try (XWPFWordExtractor e = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(b)))) {
                return pdf(e.getText());
            }
        }
        if (m != FileMagic.OLE2) throw new IOException("not a Word document");
        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(b))) {
            if (fs.getRoot().hasEntry("EncryptionInfo")) throw new EncryptedDocumentException("encrypted");
            try (WordExtractor e = new WordExtractor(new HWPFDocument(fs))) {
                return pdf(e.getText());
            }
        }
    }

    /** Lays the text out on A4 pages, a line per paragraph, wrapped; per character the first font that has it. */
    static byte[] pdf(String text) throws IOException {
        List<Object[]> fs = fonts();
        try (PDDocument doc = new PDDocument()) {
            PDType0Font[] used = new PDType0Font[fs.size()];
            Map<Integer, Integer> pick = new HashMap<>();
            Map<Integer, Float> wid = new HashMap<>();
            float max = PDRectangle.A4.getWidth() - 2 * MARGIN, y = 0;
            List<String> lines = new ArrayList<>();
            for (String para : text.split("\r\n|[\r\n\u000b\f]", -1)) {
                StringBuilder l = new StringBuilder();
                float w = 0;
                int sp = -1;
                for (int cp : para.replace('\t', ' ').codePoints().toArray()) {
                    int fi = pick.computeIfAbsent(cp, c -> {
                        for (int i = 0; c >= 32 && i < fs.size(); i++) if (((CmapLookup) fs.get(i)[1]).getGlyphId(c) > 0) return i;
                        return -1;
                    });
                    if (fi < 0) continue;
                    if (used[fi] == null) used[fi] = PDType0Font.load(doc, (File) fs.get(fi)[0]);
                    Float cw = wid.get(cp);
                    if (cw == null) wid.put(cp, cw = used[fi].getStringWidth(new String(Character.toChars(cp))) / 1000 * SIZE);
                    if (w + cw > max && l.length() > 0) { // wrap at the last space, or here in a long word
                        String rest = cp == ' ' || sp <= 0 ? "" : l.substring(sp);
                        l.setLength(l.length() - rest.length());
                        lines.add(l.toString().stripTrailing());
                        l = new StringBuilder(rest);
                        w = 0;
                        for (int c : rest.codePoints().toArray()) w += wid.get(c);
                        sp = -1;
                        if (cp == ' ') continue;
                    }
                    l.appendCodePoint(cp);
                    w += cw;
                    if (cp == ' ') sp = l.length();
                }
                lines.add(l.toString().stripTrailing());
            }
            PDPageContentStream cs = null;
            for (String l : lines) {
                if (cs == null || y < MARGIN + LEAD) {
                    if (cs != null) cs.close();
                    PDPage pg = new PDPage(PDRectangle.A4);
                    doc.addPage(pg);
                    cs = new PDPageContentStream(doc, pg);
                    y = PDRectangle.A4.getHeight() - MARGIN;
                }
                y -= LEAD;
                if (l.isEmpty()) continue;
                cs.beginText();
                cs.newLineAtOffset(MARGIN, y);
                int[] cps = l.codePoints().toArray();
                for (int i = 0, j; i < cps.length; i = j) { // runs of characters in the same font
                    int fi = pick.get(cps[i]);
                    for (j = i; j < cps.length && pick.get(cps[j]) == fi; j++) ;
                    cs.setFont(used[fi], SIZE);
                    cs.showText(new String(cps, i, j - i));
                }
                cs.endText();
            }
            cs.close(); // there is always a line, so a page
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            doc.save(o);
            return o.toByteArray();
        }
    }

    /** TrueType fonts of the machine: DejaVuSans first, then the other regular .ttf files under /usr/share/fonts. */
    static synchronized List<Object[]> fonts() {
        if (fonts != null) return fonts;
        List<Object[]> l = new ArrayList<>();
        try (Stream<Path> s = Files.walk(Path.of("/usr/share/fonts"))) {
            s.map(Path::toString).filter(p -> p.matches("(?i).*\\.ttf") && !p.matches("(?i).*(bold|italic|oblique).*"))
                    .sorted(Comparator.comparing(p -> p.endsWith("/DejaVuSans.ttf") ? "" : p)).forEach(p -> {
                        try (TrueTypeFont t = new TTFParser().parse(new RandomAccessReadBufferedFile(p))) {
                            CmapLookup c = t.getUnicodeCmapLookup();
                            if (c != null) l.add(new Object[] {new File(p), c});
                        } catch (IOException | RuntimeException e) { // unusable font: skipped
                        }
                    });
        } catch (IOException e) { // no fonts: every character is skipped
        }
        return fonts = l;
    }

    static String id(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(RND.nextInt(16)));
        return b.toString();
    }

    static String q(String s) {
        return '"' + s.replaceAll("[\"\\\\]", "\\\\$0").replaceAll("[\\x00-\\x1f]", " ") + '"';
    }

    static boolean err(HttpExchange x, int code, String type, String msg) throws IOException {
        send(x, code, "application/json", ("{\"error\":{\"type\":\"" + type + "\",\"message\":" + q(msg) + ",\"code\":\"" + code + "\"}}").getBytes(UTF_8));
        return false;
    }

    static boolean json(HttpExchange x, String s) throws IOException {
        send(x, 200, "application/json", s.getBytes(UTF_8));
        return true;
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
    }
}
