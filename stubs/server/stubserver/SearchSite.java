// Stand-in for the music search site that the app scrapes. It serves, from catalog.tsv, the start
// page with the keyword field and globalsearch(), the result pages in the layout the app reads
// (the 133rd div holds the rows, the 134th the pager with "이전"/"다음" links; 35 hits a page), and each song as a small
// MP3 that it makes.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;

public final class SearchSite {
    static final String ROOT = "/mp3site/";
    static final int PAGE_SIZE = 35;
    private final List<String[]> catalog = new ArrayList<>();

    SearchSite() throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                SearchSite.class.getResourceAsStream("catalog.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; )
                if (!line.isBlank() && !line.startsWith("#"))
                    catalog.add(line.split("\t"));
        }
    }

    /** The code that the site puts in its search addresses for a keyword. */
    public static String code(String keyword) {
        return HexFormat.of().withUpperCase().formatHex(keyword.getBytes(StandardCharsets.UTF_8));
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (path.isEmpty()) {
            html(ex, startPage());
        } else if (path.equals("searchMusic")) {
            String keyword = StubServers.query(ex).getOrDefault("keywd", "");
            ex.getResponseHeaders().set("Location", host + ROOT + "searchMusic/" + code(keyword));
            StubServers.send(ex, 302, "text/plain", new byte[0]);
        } else if (path.startsWith("searchMusic/")) {
            String[] parts = path.substring("searchMusic/".length()).split("/", -1);
            String keyword = new String(HexFormat.of().parseHex(parts[0]), StandardCharsets.UTF_8);
            boolean byTitle = parts.length > 1 && parts[1].equals("music");
            int offset = parts.length > 2 && !parts[2].isEmpty() ? Integer.parseInt(parts[2]) : 0;
            html(ex, resultPage(host, keyword, byTitle, offset));
        } else if (path.startsWith("file/") && path.endsWith(".mp3")) {
            int id = Integer.parseInt(path.substring(5, path.length() - 4));
            if (id < 0 || id >= catalog.size()) {
                StubServers.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            StubServers.send(ex, 200, "audio/mpeg", mp3(catalog.get(id)[1], catalog.get(id)[0]));
        } else {
            StubServers.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static String startPage() {
        return "<html><head><script>function globalsearch(){location.href='" + ROOT
                + "searchMusic?keywd='+encodeURIComponent(document.getElementById('keywd').value);}</script></head>"
                + "<body><input id=\"keywd\" type=\"text\"><button onclick=\"globalsearch()\">검색</button></body></html>";
    }

    private String resultPage(String host, String keyword, boolean byTitle, int offset) {
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<Integer> hits = new ArrayList<>();
        for (int i = 0; i < catalog.size(); i++)
            if (catalog.get(i)[byTitle ? 1 : 0].toLowerCase(Locale.ROOT).contains(needle))
                hits.add(i);
        StringBuilder sb = new StringBuilder("<html><body>");
        for (int i = 0; i < 132; i++)
            sb.append("<div></div>");
        sb.append("<div class=\"list\"><ul><li>곡명</li><li>가수</li><li>앨범</li><li>듣기</li><li>가사</li><li>다운</li></ul>");
        for (int n = offset; n < Math.min(offset + PAGE_SIZE, hits.size()); n++) {
            String[] song = catalog.get(hits.get(n));
            sb.append("<ul><li><a>").append(song[1]).append("</a></li><li><a>").append(song[0])
                    .append("</a></li><li>-</li><li>-</li><li>-</li><li><a href=\"").append(host).append(ROOT)
                    .append("file/").append(hits.get(n)).append(".mp3\">다운</a></li></ul>");
        }
        sb.append("</div><div class=\"pager\">");
        int pages = (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        String base = host + ROOT + "searchMusic/" + code(keyword) + "/" + (byTitle ? "music" : "artist") + "/";
        if (offset > 0)
            sb.append("<a href=\"").append(base).append(Math.max(offset - PAGE_SIZE, 0)).append("\">이전</a>");
        for (int p = 1; p <= pages; p++) {
            String num = String.format("%02d", p);
            if ((p - 1) * PAGE_SIZE == offset)
                sb.append("<em>").append(num).append("</em>");
            else
                sb.append("<a href=\"").append(base).append((p - 1) * PAGE_SIZE).append("\">").append(num).append("</a>");
        }
        if (offset + PAGE_SIZE < hits.size())
            sb.append("<a href=\"").append(base).append(offset + PAGE_SIZE).append("\">다음</a>");
        return sb.append("</div></body></html>").toString();
    }

    /** An ID3v2 tag with the title and artist, then a quarter second of silent MPEG-1 Layer III frames. */
    static byte[] mp3(String title, String artist) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, "TIT2", title);
        frame(frames, "TPE1", artist);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = frames.size();
        out.writeBytes(new byte[] { 'I', 'D', '3', 3, 0, 0,
                (byte) (size >> 21 & 0x7f), (byte) (size >> 14 & 0x7f), (byte) (size >> 7 & 0x7f), (byte) (size & 0x7f) });
        out.writeBytes(frames.toByteArray());
        for (int i = 0; i < 10; i++) {
            byte[] frame = new byte[417];          // 128 kbit/s, 44.1 kHz, no padding
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x64;
            out.writeBytes(frame);
        }
        return out.toByteArray();
    }

    private static void frame(ByteArrayOutputStream out, String id, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16);
        int size = body.length + 1;
        out.writeBytes(id.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[] { (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 0, 0, 1 });
        out.writeBytes(body);
    }

    private static void html(HttpExchange ex, String page) throws IOException {
        StubServers.send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
