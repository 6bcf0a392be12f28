// Stand-in for the madbox ad server (an ad service, not rebuilt as the real one). It opens each
// request's envelope with the private key that belongs to the app's public key (encrypt_text, iv
// and password in the form, AppInfo in a header), answers each endpoint from madbox.json, and
// keeps each device's state (points, coupons, participations, password, profile,
// certification) in a JSON file, so that what a user does changes what it answers next.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class MadboxServer {
    /** One device's state. */
    public static final class Device {
        public int points;
        public boolean visited;
        public boolean certified;
        public int clicks;
        public Map<String, String> lastParams = new LinkedHashMap<>();
        public String lastPath;
        /** Each ad's participation: 0 none, 1 joined, 2 under way, 3 done, 4 rewarded. */
        public Map<String, String> participation = new LinkedHashMap<>();
        public String password;
        public int wrongPasswords;
        public String purchaseToken;
        /** The code sent by SMS for a certification, the phone it went to, when it lapses and whether it changes the device. */
        public String certCode;
        public String certPhone;
        public long certExpires;
        public boolean changeDevice;
        public Map<String, String> profile = new LinkedHashMap<>();
        /** Each ad's mission: the token that the next step must bring and the next module's index. */
        public Map<String, String> tokens = new LinkedHashMap<>();
        public Map<String, Integer> progress = new LinkedHashMap<>();
        /** Points earned (+) and spent (-): date, item_type, title, usage_sign, value. */
        public List<Map<String, String>> history = new ArrayList<>();
        public List<String> questions = new ArrayList<>();
        /** Coupons issued to this device: id, name, image, description, used, serial. */
        public List<Map<String, String>> coupons = new ArrayList<>();
    }

    /** A request, opened. */
    static final class Request {
        String path;
        Map<String, String> params;
        JsonObject appInfo;
        Device device;
        String host;
    }

    interface Endpoint {
        Object answer(Request r) throws Exception;
    }

    static final Path STATE_FILE = Paths.get(System.getProperty("stub.state.dir", "target/stub-state"), "madbox.json");
    static final String API = "/ko/api/";
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    final JsonObject data;
    private final PrivateKey privateKey;
    private final Map<String, Device> devices;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();

    MadboxServer() throws Exception {
        try (InputStream in = MadboxServer.class.getResourceAsStream("madbox.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        try (InputStream in = MadboxServer.class.getResourceAsStream("madbox_key.pk8")) {
            byte[] der = Base64.getMimeDecoder().decode(in.readAllBytes());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        devices = Files.exists(STATE_FILE)
                ? gson.fromJson(Files.readString(STATE_FILE), new TypeToken<LinkedHashMap<String, Device>>() {}.getType())
                : new LinkedHashMap<>();
        endpoints.put("init/loading", this::initLoading);
        endpoints.put("init/animation", r -> {
            JsonObject set = data.getAsJsonObject("animation").deepCopy();
            set.add("list", gson.toJsonTree(urls(r, "animation_image")));
            return ok(set);
        });
        endpoints.put("ad/couponlists", this::couponLists);
        endpoints.put("store/lists", this::storeLists);
        endpoints.put("ad/lists", this::adLists);
        endpoints.put("my/coupon_list", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> c : r.device.coupons) {
                Map<String, String> row = new LinkedHashMap<>(c);
                row.put("description", c.get("description").replaceAll("<[^>]*>", ""));
                list.add(row);
            }
            return ok(list);
        });
        endpoints.put("my/coupon_item", r -> {
            Map<String, String> c = couponOf(r.device, r.params.get("coupon_id"));
            if (c == null)
                return fail("4201", "쿠폰 정보가 없습니다.");
            Map<String, String> set = new LinkedHashMap<>(c);
            set.put("used_button_exposure", c.get("used").equals("y") ? "n" : "y");
            return ok(set);
        });
        endpoints.put("my/update_coupon", r -> {
            Map<String, String> c = couponOf(r.device, r.params.get("coupon_id"));
            if (c == null)
                return fail("4201", "쿠폰 정보가 없습니다.");
            if ("y".equals(r.params.get("delete"))) {
                r.device.coupons.remove(c);
                return answer("0000", "쿠폰이 삭제되었습니다.", null);
            }
            if (c.get("used").equals("y"))
                return fail("4202", "이미 사용한 쿠폰입니다.");
            c.put("used", "y");
            return answer("0000", "쿠폰을 사용했습니다.", null);
        });
        endpoints.put("my/point_list", r -> ok(r.device.history));
        endpoints.put("support/question", r -> {
            r.device.questions.add(r.params.get("contents"));
            return answer("0000", "문의가 접수되었습니다.", null);
        });
        endpoints.put("support/forgot_store_password", r -> {
            r.device.password = null;
            r.device.wrongPasswords = 0;
            return answer("0000", "비밀번호가 초기화되었습니다. 새로 설정해 주세요.", null);
        });
        endpoints.put("support/delete_account", r -> {
            devices.values().remove(r.device);
            return answer("0000", "탈퇴되었습니다.", null);
        });
        endpoints.put("store/detail_item", this::storeDetail);
        endpoints.put("ad/participate", this::participate);
        endpoints.put("ad/callback", this::moduleCallback);
        endpoints.put("ad/request_item", this::requestItem);
        endpoints.put("store/purchase_item", this::purchase);
        endpoints.put("sign/request_certification", this::requestCertification);
        endpoints.put("sign/verify_certification", this::verifyCertification);
        endpoints.put("my/update_profile", r -> {
            for (String key : new String[] { "marriage", "location" })
                if (r.params.containsKey(key))
                    r.device.profile.put(key, r.params.get(key));
            return profile(r.device, "저장되었습니다.");
        });
        endpoints.put("my/profile", r -> profile(r.device, "성공"));
        endpoints.put("my/set_store_password", this::setPassword);
        for (String page : new String[] { "terms", "privacy", "opensource", "personal_information_agreement",
                "identification_information", "terms_of_service_provider", "terms_of_service" })
            endpoints.put("policies/" + page, r -> page(r));
        for (String page : new String[] { "notice", "faq", "about" })
            endpoints.put("support/" + page, r -> page(r));
        endpoints.put("support/qna", r -> {
            StringBuilder body = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>1:1 문의</h3><ul>");
            for (String q : r.device.questions)
                body.append("<li>").append(q.replace("<", "&lt;")).append("<br/>답변: 문의해 주셔서 감사합니다.</li>");
            return body.append("</ul></body></html>").toString();
        });
        endpoints.put("ad/detail_item", this::adDetail);
        endpoints.put("ad/participation_state", r -> {
            Map<String, String> set = new LinkedHashMap<>();
            set.put("state_index", stateOf(r.device, r.params.get("ad_id")));
            return ok(set);
        });
        endpoints.put("store/category_lists", this::storeCategoryLists);
        endpoints.put("init/click", r -> {
            r.device.clicks++;
            return ok(null);
        });
    }

    /** The devices as the running server last saved them. */
    public static Map<String, Device> savedDevices() throws IOException {
        return Files.exists(STATE_FILE)
                ? gson.fromJson(Files.readString(STATE_FILE), new TypeToken<LinkedHashMap<String, Device>>() {}.getType())
                : new LinkedHashMap<>();
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        if (path.startsWith("image/")) {
            StubServers.send(ex, 200, "image/png", png(path));
            return;
        }
        if (path.startsWith("page/") && data.getAsJsonObject("web_pages").has(path)) {
            StubServers.send(ex, 200, "text/html; charset=UTF-8",
                    data.getAsJsonObject("web_pages").get(path).getAsString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            StubServers.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Object answer;
        try {
            synchronized (devices) {
                Request r = open(ex, path);
                if (!data.getAsJsonArray("media_codes").toString().contains("\"" + r.appInfo.get("mediaCD").getAsString() + "\"")) {
                    answer = fail("9001", "등록되지 않은 매체입니다.");
                } else {
                    answer = endpoint.answer(r);
                }
                r.device.lastPath = path;
                r.device.lastParams = r.params;
                save();
            }
        } catch (Exception e) {
            answer = fail("9000", "요청을 읽을 수 없습니다.");
        }
        String body = answer instanceof String ? (String) answer : gson.toJson(answer);
        StubServers.send(ex, 200, answer instanceof String ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8",
                body.getBytes(StandardCharsets.UTF_8));
    }

    private Request open(HttpExchange ex, String path) throws Exception {
        Map<String, String> form = StubServers.form(ex);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] key = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("password")));
        byte[] iv = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("iv")));
        Request r = new Request();
        r.path = path;
        r.host = "http://" + ex.getRequestHeaders().getFirst("Host");
        String params = decrypt(form.get("encrypt_text"), key, iv);
        r.params = params == null || params.equals("null")
                ? new LinkedHashMap<>()
                : gson.fromJson(params, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        r.appInfo = gson.fromJson(decrypt(ex.getRequestHeaders().getFirst("AppInfo"), key, iv), JsonObject.class);
        String deviceKey = r.appInfo.has("deviceKey2") ? r.appInfo.get("deviceKey2").getAsString()
                : r.appInfo.has("deviceKey4") ? r.appInfo.get("deviceKey4").getAsString() : "unknown";
        r.device = devices.computeIfAbsent(deviceKey, k -> {
            Device d = new Device();
            d.points = data.get("initial_point").getAsInt();
            return d;
        });
        return r;
    }

    static String decrypt(String base64, byte[] key, byte[] iv) throws Exception {
        if (base64 == null)
            return null;
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(aes.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private Object initLoading(Request r) {
        Device d = r.device;
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("member_fl", d.certified ? "active" : "inactive");
        set.put("current_point", String.valueOf(d.points));
        set.put("total_point", String.valueOf(d.points));
        set.put("ongoing_ad_id", "0");
        set.put("ongoing_ad_name", "");
        set.put("ongoing_coupon_id", "0");
        set.put("ongoing_coupon_name", "");
        // the last ad whose mission was started and not yet rewarded
        d.participation.forEach((adId, state) -> {
            JsonObject ad = ad(adId);
            if (ad != null && state.matches("[123]")) {
                set.put("ongoing_ad_id", adId);
                set.put("ongoing_ad_name", ad.get("title").getAsString());
                set.put("ongoing_coupon_id", ad.get("coupon_id").getAsString());
                set.put("ongoing_coupon_name", coupon(ad.get("coupon_id").getAsString()).get("name").getAsString());
            }
        });
        set.put("tutorial_image", urls(r, "tutorial_image"));
        set.put("first_visit", String.valueOf(!d.visited));
        set.put("password_set", String.valueOf(d.password != null));
        set.put("enc_media_cd", Base64.getEncoder().encodeToString(r.appInfo.get("mediaCD").getAsString().getBytes(StandardCharsets.UTF_8)));
        set.put("enc_device_key", Integer.toHexString(r.appInfo.toString().hashCode()));
        d.visited = true;
        return ok(set);
    }

    /** Coupons and point items, narrowed by category, picked keyword or typed keyword. */
    private Object couponLists(Request r) {
        String category = r.params.get("category_id");
        String keywordId = r.params.get("keyword_id");
        String keyword = r.params.get("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (category != null && !category.equals("-1") && !category.equals(c.get("category_id").getAsString()))
                continue;
            if (keywordId != null && !c.getAsJsonArray("keyword_ids").contains(new JsonPrimitive(keywordId)))
                continue;
            if (keywordId == null && keyword != null && !c.get("name").getAsString().contains(keyword))
                continue;
            list.add(withImage(r, c));
        }
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("list", list);
        set.put("category_list", data.get("coupon_categories"));
        set.put("keyword_list", data.get("coupon_keywords"));
        return ok(set);
    }

    /** The store's front lists: recommended goods, or one tile per category. */
    private Object storeLists(Request r) {
        List<JsonObject> list = new ArrayList<>();
        if ("category".equals(r.params.get("section"))) {
            data.getAsJsonArray("store_categories").forEach(e -> list.add(withImage(r, e.getAsJsonObject())));
        } else {
            for (JsonElement e : data.getAsJsonArray("store_goods"))
                if (e.getAsJsonObject().get("recommend").getAsBoolean())
                    list.add(withImage(r, e.getAsJsonObject()));
        }
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("list", list);
        set.put("keyword_list", data.get("store_keywords"));
        return ok(set);
    }

    /** Goods of a category, of the coupon kind ("coupon"), or of a search ("all" with a keyword). */
    private Object storeCategoryLists(Request r) {
        String category = r.params.getOrDefault("category_id", "all");
        String keywordId = r.params.get("keyword_id");
        String keyword = r.params.get("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("store_goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean match = category.equals("all") ? true
                    : category.equals("coupon") ? g.get("provider_type").getAsString().equals("coupon")
                    : category.equals(g.get("category_id").getAsString());
            if (keywordId != null)
                match &= g.getAsJsonArray("keyword_ids").contains(new JsonPrimitive(keywordId));
            else if (keyword != null)
                match &= g.get("name").getAsString().contains(keyword) || g.get("category_name").getAsString().contains(keyword);
            if (match)
                list.add(withImage(r, g));
        }
        if (list.isEmpty())
            return fail("4101", "검색 결과가 없습니다.");
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("list", list);
        set.put("keyword_list", data.get("store_keywords"));
        return ok(set);
    }

    /** A web page of the data file, in the page frame. */
    private String page(Request r) {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(r.path);
        return "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body><h3>"
                + page.get("title").getAsString() + "</h3>" + page.get("body").getAsString() + "</body></html>";
    }

    JsonObject goods(String goodsId) {
        for (JsonElement e : data.getAsJsonArray("store_goods"))
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(goodsId))
                return e.getAsJsonObject();
        return null;
    }

    /** A goods' detail, with the token that its purchase must bring back. */
    private Object storeDetail(Request r) {
        JsonObject g = goods(r.params.get("goods_id"));
        if (g == null)
            return fail("4101", "상품 정보가 없습니다.");
        JsonObject detail = withImage(r, g);
        r.device.purchaseToken = java.util.UUID.randomUUID().toString();
        detail.addProperty("token", r.device.purchaseToken);
        return ok(detail);
    }

    /** Buys a goods with the device's points: the coupon goes into its coupon box. */
    private Object purchase(Request r) {
        Device d = r.device;
        JsonObject g = goods(r.params.get("goods_id"));
        if (g == null || !r.params.getOrDefault("token", "").equals(d.purchaseToken))
            return fail("4302", "상품 정보가 바뀌었습니다. 다시 시도해 주세요.");
        if (!d.certified)
            return fail("2204", "회원 인증이 필요합니다.");
        if (d.wrongPasswords >= 5)
            return fail("4305", "비밀번호가 5회 틀려 구매가 제한되었습니다.");
        if (d.password != null && !d.password.equals(r.params.get("password"))) {
            d.wrongPasswords++;
            return fail("4301", "비밀번호가 틀렸습니다. (" + d.wrongPasswords + "회)");
        }
        d.wrongPasswords = 0;
        int price = g.get("discount_price").getAsInt();
        if (d.points < price)
            return fail("4304", "적립금이 부족합니다.");
        d.points -= price;
        d.purchaseToken = null;
        log(d, "point", g.get("name").getAsString(), "-", String.valueOf(price));
        issue(r, d, "S" + (d.coupons.size() + 1), g.get("name").getAsString(), g.get("image").getAsString(),
                g.get("description").getAsString(), "y");
        return ok(null);
    }

    /** Puts a coupon into a device's coupon box. */
    void issue(Request r, Device d, String id, String name, String image, String description, String serial) {
        Map<String, String> coupon = new LinkedHashMap<>();
        coupon.put("id", id);
        coupon.put("name", name);
        coupon.put("image", r.host + API + "image/" + image);
        coupon.put("description", description);
        coupon.put("used", "n");
        coupon.put("serial", serial.equals("y") ? String.valueOf(1000_0000_0000L + Math.abs((long) (id + d.hashCode()).hashCode())) : "");
        coupon.put("serial_fl", serial);
        coupon.put("expiry_date", "2027-12-31");
        d.coupons.add(coupon);
    }

    /** Makes a six-digit code for the phone; on a phone it comes by SMS from 0200000000. */
    private Object requestCertification(Request r) {
        Device d = r.device;
        d.certCode = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        d.certPhone = r.params.get("phone_no");
        d.changeDevice = "y".equals(r.params.get("change_device"));
        d.certExpires = System.currentTimeMillis() + 180_000;
        return ok(null);
    }

    private Object verifyCertification(Request r) {
        Device d = r.device;
        if (d.certCode == null || !r.params.get("phone_no").equals(d.certPhone))
            return fail("0201", "인증번호를 먼저 요청해 주세요.");
        if (System.currentTimeMillis() > d.certExpires)
            return fail("0202", "인증 시간이 지났습니다. 다시 요청해 주세요.");
        if (!d.certCode.equals(r.params.get("sms_cert_no")))
            return fail("0201", "인증번호가 맞지 않습니다.");
        d.certified = true;
        d.certCode = null;
        // a device change moves the member with this phone number to this device
        Device old = null;
        for (Device o : devices.values())
            if (d.changeDevice && o != d && o.certified && d.certPhone.equals(o.profile.get("phone_no")))
                old = o;
        if (old != null) {
            d.points = old.points;
            d.coupons = old.coupons;
            d.password = old.password;
            d.history = old.history;
            devices.values().remove(old);
        }
        for (String key : new String[] { "name", "phone_no", "birth_date", "gender", "email" })
            d.profile.put(key, r.params.get(key));
        return ok(null);
    }

    private Object profile(Device d, String message) {
        Map<String, String> set = new LinkedHashMap<>(d.profile);
        JsonElement place = data.getAsJsonObject("places").get(String.valueOf(d.profile.get("location")));
        if (place != null)
            set.put("location_name", place.getAsString());
        Map<String, Object> m = ok(set);
        m.put("result_message", message);
        return m;
    }

    private Object setPassword(Request r) {
        Device d = r.device;
        if (d.password != null && !d.password.equals(r.params.get("old_password")))
            return fail("4301", "현재 비밀번호가 맞지 않습니다.");
        d.password = r.params.get("new_password");
        d.wrongPasswords = 0;
        return ok(null);
    }

    /** Starts an ad's mission, or, once its modules are done, gives its reward. */
    private Object participate(Request r) {
        Device d = r.device;
        String adId = r.params.get("ad_id");
        JsonObject ad = ad(adId);
        if (ad == null)
            return fail("3001", "광고 정보가 없습니다.");
        String state = stateOf(d, adId);
        if (state.equals("4"))
            return fail("3003", "이미 보상을 받은 미션입니다.");
        if (state.equals("3")) {
            if (!d.certified)
                return fail("2204", "선물을 받으려면 회원 인증이 필요합니다.");
            JsonArray rewards = ad.getAsJsonArray("rewards");
            if (rewards.size() > 1)
                return answer("0351", "선물을 골라 주세요.", null);
            give(r, d, ad, rewards.get(0).getAsJsonObject());
            boolean coupon = rewards.get(0).getAsJsonObject().get("type").getAsString().equals("coupon");
            return answer(coupon ? "0352" : "0353", coupon ? "쿠폰이 지급되었습니다." : "적립금이 지급되었습니다.",
                    Map.of("token", String.valueOf(d.points)));
        }
        if (!"y".equals(r.params.get("is_installed")) || !d.progress.containsKey(adId))
            d.progress.put(adId, 0);
        d.participation.put(adId, "1");
        d.tokens.put(adId, java.util.UUID.randomUUID().toString());
        return answer("0000", "참여가 시작되었습니다.", Map.of("token", d.tokens.get(adId)));
    }

    /** A module is done: it must come in order with the token of the step before it. */
    private Object moduleCallback(Request r) {
        Device d = r.device;
        String adId = r.params.get("ad_id");
        JsonObject ad = ad(adId);
        if (ad == null || !d.tokens.containsKey(adId))
            return fail("3001", "참여 정보가 없습니다.");
        if (r.params.containsKey("token") && !r.params.get("token").equals(d.tokens.get(adId)))
            return fail("3004", "참여 정보가 맞지 않습니다.");
        int index = Integer.parseInt(r.params.get("activity_index"));
        if (index != d.progress.get(adId))
            return fail("3002", "미션을 순서대로 진행해 주세요.");
        JsonArray modules = ad.getAsJsonArray("modules");
        JsonObject module = modules.get(index).getAsJsonObject();
        d.progress.put(adId, index + 1);
        boolean rewardNext = index + 1 < modules.size()
                && modules.get(index + 1).getAsJsonObject().get("type").getAsString().equals("reward");
        d.participation.put(adId, index + 1 >= modules.size() || rewardNext ? "3" : "2");
        d.tokens.put(adId, java.util.UUID.randomUUID().toString());
        Map<String, String> set = new LinkedHashMap<>();
        set.put("token", d.tokens.get(adId));
        set.put("url", module.getAsJsonObject("activity").get("url").getAsString());
        return answer("0000", "성공", set);
    }

    /** The reward picked in the reward dialog. */
    private Object requestItem(Request r) {
        Device d = r.device;
        JsonObject ad = ad(r.params.get("ad_id"));
        if (ad == null || !stateOf(d, r.params.get("ad_id")).equals("3"))
            return fail("3005", "선물을 받을 수 없는 미션입니다.");
        for (JsonElement e : ad.getAsJsonArray("rewards"))
            if (e.getAsJsonObject().get("id").getAsString().equals(r.params.get("item_id"))) {
                give(r, d, ad, e.getAsJsonObject());
                return answer("0000", "선물이 지급되었습니다.", Map.of("total_point", String.valueOf(d.points)));
            }
        return fail("3005", "선물 정보가 없습니다.");
    }

    /** Gives a reward: points, or a coupon into the coupon box. The mission is then rewarded. */
    private void give(Request r, Device d, JsonObject ad, JsonObject reward) {
        log(d, reward.get("type").getAsString(), ad.get("title").getAsString(), "+", reward.get("value").getAsString());
        if (reward.get("type").getAsString().equals("point"))
            d.points += reward.get("value").getAsInt();
        else
            issue(r, d, "M" + (d.coupons.size() + 1), reward.get("name").getAsString(), reward.get("image").getAsString(),
                    reward.get("description").getAsString(), "n");
        d.participation.put(ad.get("ad_id").getAsString(), "4");
        d.tokens.remove(ad.get("ad_id").getAsString());
    }

    private static void log(Device d, String type, String title, String sign, String value) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("date", java.time.LocalDate.now().toString());
        entry.put("item_type", type);
        entry.put("title", title);
        entry.put("usage_sign", sign);
        entry.put("value", value);
        d.history.add(0, entry);
    }

    static Map<String, Object> answer(String code, String message, Object resultSet) {
        Map<String, Object> m = fail(code, message);
        if (resultSet != null)
            m.put("result_set", resultSet);
        return m;
    }

    private static Map<String, String> couponOf(Device d, String couponId) {
        for (Map<String, String> c : d.coupons)
            if (c.get("id").equals(couponId))
                return c;
        return null;
    }

    private static String stateOf(Device d, String adId) {
        return d.participation.getOrDefault(adId, "0");
    }

    private List<JsonObject> adsOf(String couponId) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("ads"))
            if (couponId == null || couponId.equals(e.getAsJsonObject().get("coupon_id").getAsString()))
                ads.add(e.getAsJsonObject());
        return ads;
    }

    JsonObject coupon(String couponId) {
        for (JsonElement e : data.getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("id").getAsString().equals(couponId))
                return e.getAsJsonObject();
        return null;
    }

    JsonObject ad(String adId) {
        for (JsonObject ad : adsOf(null))
            if (ad.get("ad_id").getAsString().equals(adId))
                return ad;
        return null;
    }

    /** The quests (ads) of a coupon, or all of them, with this device's participation. */
    private Object adLists(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject ad : adsOf(r.params.get("coupon_id"))) {
            Map<String, Object> q = new LinkedHashMap<>();
            for (String key : new String[] { "ad_id", "coupon_id", "title", "new_mark", "module_text" })
                q.put(key, ad.get(key).getAsString());
            q.put("coupon_name", coupon(ad.get("coupon_id").getAsString()).get("name").getAsString());
            q.put("image", r.host + API + "image/" + ad.get("image").getAsString());
            q.put("participation_state", String.valueOf(stateOf(r.device, ad.get("ad_id").getAsString()).equals("4")));
            q.put("reward", ad.get("rewards"));
            list.add(q);
        }
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("list", list);
        return ok(set);
    }

    /** One ad's detail page: the asked ad, the ad after refresh_id, or the coupon's first ad. */
    private Object adDetail(Request r) {
        String couponId = r.params.get("coupon_id");
        String adId = r.params.get("ad_id");
        List<JsonObject> ads = adsOf(couponId);
        JsonObject ad = null;
        if (adId != null && !adId.isEmpty()) {
            ad = ad(adId);
        } else if (r.params.get("refresh_id") != null) {
            for (int i = 0; i + 1 < ads.size(); i++)
                if (ads.get(i).get("ad_id").getAsString().equals(r.params.get("refresh_id")))
                    ad = ads.get(i + 1);
        } else if (!ads.isEmpty()) {
            ad = ads.get(0);
        }
        if (ad == null)
            return fail("3001", "광고 정보가 없습니다.");
        String id = ad.get("ad_id").getAsString();
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("module_text", ad.get("module_text").getAsString());
        set.put("extra_info", ad.get("extra_info").getAsString());
        set.put("image", r.host + API + "image/" + ad.get("image").getAsString());
        set.put("mission", ad.get("mission").getAsString());
        List<JsonObject> rewards = new ArrayList<>();
        ad.getAsJsonArray("rewards").forEach(e -> rewards.add(withImage(r, e.getAsJsonObject())));
        set.put("reward", rewards);
        JsonArray modules = ad.getAsJsonArray("modules").deepCopy();
        for (JsonElement m : modules) {
            JsonObject activity = m.getAsJsonObject().getAsJsonObject("activity");
            String url = activity.get("url").getAsString();
            if (url.startsWith("image/") || url.startsWith("page/"))
                activity.addProperty("url", r.host + API + url);
        }
        set.put("module", modules);
        Map<String, Object> participation = new LinkedHashMap<>();
        participation.put("url", "/api/ad/participate");
        participation.put("state", String.valueOf(stateOf(r.device, id).equals("4")));
        participation.put("state_index", stateOf(r.device, id));
        participation.put("parameters", Map.of("ad_id", id));
        set.put("participation", participation);
        List<String> ids = new ArrayList<>();
        ads.forEach(a -> ids.add(a.get("ad_id").getAsString()));
        set.put("ad_id_list", ids);
        set.put("ad_count", String.valueOf(Math.max(ads.size(), 1)));
        return ok(set);
    }

    /** A copy of a data item whose image name is an address on this server. */
    private static JsonObject withImage(Request r, JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (copy.has("image") && !copy.get("image").getAsString().isEmpty())
            copy.addProperty("image", r.host + API + "image/" + copy.get("image").getAsString());
        return copy;
    }

    /** The data file's image names of a list, as addresses on this server. */
    private List<String> urls(Request r, String list) {
        List<String> urls = new ArrayList<>();
        data.getAsJsonArray(list).forEach(e -> urls.add(r.host + API + "image/" + e.getAsString()));
        return urls;
    }

    static Map<String, Object> ok(Object resultSet) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result_code", "0000");
        m.put("result_message", "성공");
        if (resultSet != null)
            m.put("result_set", resultSet);
        return m;
    }

    static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result_code", code);
        m.put("result_message", message);
        return m;
    }

    /** A plain placeholder image, one solid colour a name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void save() throws IOException {
        Files.createDirectories(STATE_FILE.getParent());
        Path tmp = STATE_FILE.resolveSibling("madbox.json.tmp");
        Files.writeString(tmp, gson.toJson(devices));
        Files.move(tmp, STATE_FILE, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
