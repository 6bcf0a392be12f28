// Stand-in for the app's own backend (ad keys, membership, push registration, notice) and its
// error-report collector. It keeps its state in a JSON file, so every run and test of this
// machine sees the same members, logins and push ids.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class AppBackend {
    /** What the backend remembers. */
    public static final class State {
        public Map<String, Map<String, String>> members = new LinkedHashMap<>();
        public Map<String, String> pushIds = new LinkedHashMap<>();
        public List<String> logins = new ArrayList<>();
        public List<Map<String, String>> errorReports = new ArrayList<>();
    }

    static final Path STATE_FILE = Paths.get(System.getProperty("stub.state.dir", "target/stub-state"), "backend.json");
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Properties settings = new Properties();
    private final State state;

    AppBackend() throws IOException {
        try (InputStream in = AppBackend.class.getResourceAsStream("backend.properties")) {
            settings.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        state = Files.exists(STATE_FILE) ? gson.fromJson(Files.readString(STATE_FILE), State.class) : new State();
    }

    /** Reads the state that the running backend last saved. */
    public static State savedState() throws IOException {
        return Files.exists(STATE_FILE) ? gson.fromJson(Files.readString(STATE_FILE), State.class) : new State();
    }

    void handle(HttpExchange ex) throws IOException {
        String page = ex.getRequestURI().getPath().substring("/app/".length());
        Map<String, String> q = "POST".equals(ex.getRequestMethod()) ? StubServers.form(ex) : StubServers.query(ex);
        String uid = q.get("uid");
        Map<String, String> answer = new LinkedHashMap<>();
        synchronized (state) {
            switch (page) {
                case "get_ad_key.asp":
                    answer.put("ad_key", settings.getProperty("admixer_ad_key"));
                    break;
                case "get_ad_key_madbox.asp":
                    answer.put("ad_key", settings.getProperty("madbox_ad_key"));
                    break;
                case "is_already_register.asp":
                    answer.put("isGcmRegidExist", state.members.containsKey(uid) ? "Y" : "N");
                    break;
                case "set_register_member.asp":
                    Map<String, String> member = new LinkedHashMap<>(q);
                    state.members.put(uid, member);
                    answer.put("result", "OK");
                    break;
                case "login_proc.asp":
                    if (!state.members.containsKey(uid)) {
                        StubServers.send(ex, 404, "text/plain", new byte[0]);
                        return;
                    }
                    state.logins.add(uid);
                    answer.put("result", "OK");
                    break;
                case "push_register.asp":
                    state.pushIds.put(uid, q.get("reg_id"));
                    answer.put("result", "OK");
                    break;
                case "get_notice.asp":
                    answer.put("body", settings.getProperty("notice"));
                    break;
                default:
                    StubServers.send(ex, 404, "text/plain", new byte[0]);
                    return;
            }
            save();
        }
        StubServers.sendJson(ex, gson.toJson(answer));
    }

    /** The sync reporter POSTs a form, the async one sends the same keys in a GET query. */
    void handleErrorReport(HttpExchange ex) throws IOException {
        Map<String, String> report = "POST".equals(ex.getRequestMethod()) ? StubServers.form(ex) : StubServers.query(ex);
        synchronized (state) {
            state.errorReports.add(report);
            save();
        }
        StubServers.sendJson(ex, "{\"RESULT\":\"Success\"}");
    }

    private void save() throws IOException {
        Files.createDirectories(STATE_FILE.getParent());
        Path tmp = STATE_FILE.resolveSibling("backend.json.tmp");
        Files.writeString(tmp, gson.toJson(state));
        Files.move(tmp, STATE_FILE, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
