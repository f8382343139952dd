// Stand-in for the game center's server: answers the app's form POSTs to /datainterface/<method>.php
// with AES-encrypted {"code","msg","data"} envelopes, serves the files its answers point to under
// /files/ (a game's apk is a minimal real one that aapt makes), and takes the billing callback at
// /outerinterface/zsrecpay.php. The catalogue comes from gamecenter-data.json beside this source; what
// users do is kept in memory while it runs.
package com.dorvovik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class GameCenterServer implements Closeable {
    private static final String KEY = "AES_KEY_16_CHARS";
    private static final int PAGE_SIZE = 10;

    /** One user, made at login (othersdkloginvalid) or seeded from the data file's "accounts". */
    public static class Account {
        public final String id;
        public String session = "", nickname, qq = "", alipay = "", question = "", answer = "", icon = "", mobile = "", agent = "", isagent, created;
        public double silver, gold, points, paid;
        /** gift id -> {code, time received} */
        public final Map<String, String[]> gifts = new LinkedHashMap<>();
        /** task id -> 0 taken, 1 finished, 2 reward claimed */
        public final Map<String, Integer> tasks = new LinkedHashMap<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<JsonObject> drawOrders = new ArrayList<>();
        public final Set<String> readMessages = new HashSet<>();

        Account(String id) { this.id = id; }
    }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Deque<String>> giftCodes = new HashMap<>();
    private final List<JsonObject> pays = new ArrayList<>();
    private final List<JsonObject> settles = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<byte[]> uploads = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private final Random random = new Random();
    private String lastProfile;
    private int seq = 1;

    private GameCenterServer(int port, String dataFile) throws IOException {
        data = read(dataFile);
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = newAccount(s(o, "uid"), o);
            a.mobile = s(o, "mobile");
            a.agent = s(o, "agent");
            a.created = s(o, "created");
        }
        for (JsonObject g : list("gifts")) {
            Deque<String> codes = new ArrayDeque<>();
            g.getAsJsonArray("codes").forEach(c -> codes.add(c.getAsString()));
            giftCodes.put(s(g, "id"), codes);
        }
        http = serve(port, this::handle);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. The data file is -Dgamecenter.data or stubs/server/gamecenter-data.json. */
    public static GameCenterServer start(int port) throws IOException {
        return new GameCenterServer(port, System.getProperty("gamecenter.data", "stubs/server/gamecenter-data.json"));
    }

    public static void main(String[] args) throws IOException {
        GameCenterServer server = start(port(args, "gamecenter.data", 8084));
        System.out.println("Game center stand-in at " + server.baseUrl() + "datainterface/");
    }

    /** A stand-in's main arguments [port [data file]]: the data file goes to the property its start reads; gives the port, or this default. */
    static int port(String[] args, String property, int port) {
        if (args.length > 1) System.setProperty(property, args[1]);
        return args.length > 0 ? Integer.parseInt(args[0]) : port;
    }

    static JsonObject read(String dataFile) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8)).getAsJsonObject();
    }

    /** Serves handler on 127.0.0.1 (port 0 picks a free port), each request on its own thread, so a slow apk download holds up no other answer. */
    static HttpServer serve(int port, HttpHandler handler) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", handler);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Gives the port up. */
    @Override
    public void close() { http.stop(0); }

    // ---- what tests may look at ----
    public synchronized Account account(String id) { return accounts.get(id); }
    public synchronized List<String> feedback() { return new ArrayList<>(feedback); }
    public synchronized List<byte[]> uploads() { return new ArrayList<>(uploads); }
    public synchronized List<JsonObject> settleRequests() { return new ArrayList<>(settles); }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> { if (k.toLowerCase().startsWith("moby_")) p.put(k.toLowerCase(), v.get(0)); });
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, p, files);
            else parseForm(new String(body, UTF_8), p);

            byte[] out = null;
            String type = "text/plain; charset=utf-8";
            synchronized (this) {
                if (path.startsWith("/datainterface/") && path.endsWith(".php")) {
                    out = envelope(path.substring(15, path.length() - 4), p, files).getBytes(UTF_8);
                } else if (path.equals("/outerinterface/zsrecpay.php")) {
                    out = payCallback(p).getBytes(UTF_8);
                } else if (path.startsWith("/files/")) {
                    String name = path.substring(7);
                    out = file(name);
                    type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : name.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg";
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            // "Range: bytes=N-" on a file (a resumed download) gets bytes N to the end as 206.
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range != null && path.startsWith("/files/") && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
            if (from > 0 && from >= out.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + out.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (out.length - 1) + "/" + out.length);
            ex.sendResponseHeaders(from > 0 ? 206 : 200, out.length == 0 ? -1 : out.length - from);
            // An apk comes 4 KiB a tenth of a second, as a download over a network does, so its progress can be seen and paused.
            int step = path.endsWith(".apk") ? 4096 : Math.max(out.length, 1);
            for (int i = from; i < out.length; i += step) {
                if (i > from) sleep(100);
                ex.getResponseBody().write(out, i, Math.min(step, out.length - i));
                ex.getResponseBody().flush();
            }
        } finally {
            ex.close();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private static void parseMultipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            byte[] content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) files.put(name.group(1), content);
            else p.put(name.group(1), new String(content, UTF_8));
        }
    }

    private String envelope(String method, Map<String, String> p, Map<String, byte[]> files) {
        JsonObject env = new JsonObject();
        try {
            Object d = answer(method, p, files);
            env.addProperty("code", "0");
            env.addProperty("msg", "ok");
            env.add("data", d instanceof JsonElement ? (JsonElement) d : new JsonPrimitive(String.valueOf(d)));
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.addProperty("data", "");
        }
        return encrypt(env.toString());
    }

    /** AES/ECB/PKCS5Padding with the app's key, then standard Base64: what AESSecurity decrypts. */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the methods ----
    private Object answer(String m, Map<String, String> p, Map<String, byte[]> files) {
        JsonObject app = data.getAsJsonObject("app");
        switch (m) {
            case "getinit":
                return obj("qq", s(app, "qq"), "qqGroup", s(app, "qqGroup"), "rebateurl", baseUrl() + "files/page/rebate.html");
            case "getaddr":
                return obj("interfaceurl", baseUrl() + "datainterface/");
            case "getindexactivity":
                return obj("adpic", baseUrl() + "files/pic/splash.png");
            case "getpackagename": {
                JsonArray a = new JsonArray();
                for (JsonObject g : list("games")) a.add(obj("game_packagename", s(g, "pkg")));
                return a;
            }
            case "getindexcontentforpub": {
                List<String> pkgs = new ArrayList<>();
                for (String x : need(p, "pub").split(",")) pkgs.add(x.replace("'", "").trim());
                return games(g -> pkgs.contains(s(g, "pkg")), 0, Integer.MAX_VALUE);
            }
            case "appupdatenew": {
                JsonObject v = data.getAsJsonObject("version");
                int bv = integer(p, "bv"), code = v.get("code").getAsInt();
                if (bv >= code) throw new Fail("2", "already the newest version");
                return obj("game_ver", s(v, "name"), "imgdata", "", "isenforce", bv < v.get("min").getAsInt() ? "1" : "0",
                        "maxbv", code, "maxsv", s(v, "sv"), "fileurl", baseUrl() + "files/apk/gamecenter-" + code + ".apk", "verdesc", s(v, "desc"));
            }
            case "getindexad1": {
                JsonArray a = new JsonArray();
                for (JsonObject ad : list("ads")) {
                    JsonObject g = find("games", s(ad, "game"));
                    a.add(obj("icon", icon(g), "gamedownurl", apk(g), "adurl", "", "gameid", s(g, "id"), "gamename", s(g, "name"),
                            "gamepackagename", s(g, "pkg"), "adpic", baseUrl() + "files/pic/ad_" + s(g, "id") + ".png", "activitytopic", s(ad, "topic")));
                }
                return a;
            }
            case "getnewarrival":
                return games(g -> s(g, "cond").equals(s(data, "new_condition")), 0, Integer.MAX_VALUE);
            case "getgameindexnew": {
                int page = integer(p, "page");
                String type = p.getOrDefault("type", "-1");
                if (!type.equals("-1") && (!type.matches("\\d+") || Integer.parseInt(type) >= data.getAsJsonArray("categories").size()))
                    throw new Fail("1", "unknown game type " + type);
                return games(g -> type.equals("-1") || type.equals(s(g, "cat")), page * PAGE_SIZE, PAGE_SIZE);
            }
            case "getnonintermodalgame":
                return games(g -> g.has("private") && g.get("private").getAsBoolean(), 0, Integer.MAX_VALUE);
            case "getspecial": {
                JsonArray a = new JsonArray();
                for (JsonObject sp : list("specials")) a.add(obj("sp_id", s(sp, "id"), "sp_indeximg", baseUrl() + "files/pic/special_" + s(sp, "id") + ".png"));
                return a;
            }
            case "getspecialinfo1": {
                JsonObject sp = known(find("specials", need(p, "sp_id")), "special");
                List<String> ids = new ArrayList<>();
                sp.getAsJsonArray("games").forEach(e -> ids.add(e.getAsString()));
                JsonObject out = new JsonObject();
                out.add("desc", obj("sp_title", s(sp, "title"), "sp_date", s(sp, "date"), "sp_autho", s(sp, "author"),
                        "sp_indeximg", baseUrl() + "files/pic/special_" + s(sp, "id") + ".png", "sp_content", s(sp, "content")));
                out.add("gamelist", games(g -> ids.contains(s(g, "id")), 0, Integer.MAX_VALUE));
                return out;
            }
            case "getselcontent1": {
                String name = need(p, "name").toLowerCase();
                JsonArray found = games(g -> s(g, "name").toLowerCase().contains(name) || s(g, "pkg").toLowerCase().contains(name), 0, Integer.MAX_VALUE);
                // No match answers the recommended games instead.
                return obj("type", found.size() > 0 ? "0" : "1", "gamelist", found.size() > 0 ? found : games(g -> s(g, "cond").equals(s(data, "recommend_condition")), 0, Integer.MAX_VALUE));
            }
            case "getgamedetails":
                return game(known(find("games", need(p, "game_id")), "game"), 0);

            // ---- gifts ----
            case "getgiftlistpub1": {
                JsonArray rec = new JsonArray();
                int i = 0;
                for (JsonObject g : list("games")) {
                    long count = list("gifts").stream().filter(gf -> s(gf, "game").equals(s(g, "id"))).count();
                    if (count > 0) rec.add(obj("game_id", s(g, "id"), "index", i++, "game_name", s(g, "name"), "gift_count", count,
                            "game_ico", icon(g), "game_downurl", apk(g), "game_packagename", s(g, "pkg")));
                }
                return obj("installGame", new JsonArray(), "recommendGame", rec);
            }
            case "getgameopengiftlist1":
            case "getgameopengiftlistnosign1": {
                Account a = m.equals("getgameopengiftlist1") ? acc(p) : accounts.get(p.getOrDefault("accountid", ""));
                JsonObject g = known(find("games", need(p, "game_id")), "game");
                JsonArray gifts = new JsonArray();
                for (JsonObject gf : list("gifts")) if (s(gf, "game").equals(s(g, "id"))) gifts.add(gift(gf, a, gifts.size()));
                return obj("gamemsg", obj("game_name", s(g, "name"), "game_ver", s(g, "ver"), "game_size", s(g, "size"), "game_ico", icon(g), "game_downurl", apk(g)),
                        "giftdata", gifts);
            }
            case "getgiftactivecodenew1": {
                Account a = acc(p);
                JsonObject gf = known(find("gifts", need(p, "gift_id")), "gift");
                if (!s(gf, "game").equals(need(p, "game_id"))) throw new Fail("1", "the gift does not belong to game " + p.get("game_id"));
                if (!a.gifts.containsKey(s(gf, "id"))) {
                    double vip = Double.parseDouble(s(gf, "vip"));
                    if (a.paid < vip) throw new Fail("2", "this gift needs " + num(vip) + " topped up in all");
                    String code = giftCodes.get(s(gf, "id")).poll();
                    if (code == null) throw new Fail("2", "all codes of this gift are handed out");
                    a.gifts.put(s(gf, "id"), new String[]{code, now()});
                }
                JsonObject g = find("games", s(gf, "game"));
                JsonArray one = new JsonArray();
                one.add(gift(gf, a, 0));
                return obj("gamedata", obj("gift_activecode", a.gifts.get(s(gf, "id"))[0], "gift_validcount", giftCodes.get(s(gf, "id")).size(), "game_downurl", apk(g)),
                        "giftdata", one);
            }
            case "getcodeboxinfo": {
                Account a = acc(p);
                JsonArray out = new JsonArray();
                a.gifts.forEach((id, got) -> {
                    JsonObject gf = find("gifts", id), g = find("games", s(gf, "game"));
                    out.add(obj("code_name", s(gf, "name"), "code_activetime", got[1], "code_pic", baseUrl() + "files/pic/gift_" + id + ".png",
                            "code_number", got[0], "code_pwd", "", "code_icon", icon(g), "code_type", s(gf, "type")));
                });
                return out;
            }

            // ---- account ----
            case "othersdkloginvalid": {
                String uid = need(p, "uid");
                Account a = accounts.get(uid);
                if (a == null) a = newAccount(uid, data.getAsJsonObject("new_account"));
                a.session = need(p, "sessionid");
                return userInfo(a);
            }
            case "postusermobile":
                acc(p).mobile = p.getOrDefault("mobile", "");
                return "";
            case "getmobstate": {
                // A state query: an unknown account or a replaced session tells the app to log out.
                Account a = accounts.get(p.getOrDefault("accountid", ""));
                return obj("phone_statu", a != null && a.session.equals(p.getOrDefault("sessionid", "")) ? "0" : "1");
            }
            case "getaccountuserinfo": {
                Account a = acc(p);
                if (!a.session.equals(p.getOrDefault("sessionid", ""))) throw new Fail("-1", "session expired, please log in again");
                return userInfo(a);
            }
            case "postprivateinfo": {
                Account a = acc(p);
                a.nickname = p.getOrDefault("nickname", a.nickname);
                a.qq = p.getOrDefault("qq", a.qq);
                a.alipay = p.getOrDefault("alipayaccount", a.alipay);
                a.question = p.getOrDefault("question", a.question);
                a.answer = p.getOrDefault("answer", a.answer);
                lastProfile = a.id;
                return "";
            }
            case "iconuploading": {
                byte[] picture = files.get("uploadFile");
                if (picture == null || picture.length == 0) throw new Fail("1", "missing file uploadFile");
                // The app's upload carries only the file: it belongs to the account that just posted its profile.
                String id = p.getOrDefault("accountid", lastProfile);
                Account a = accounts.get(id == null ? "" : id);
                if (a == null) throw new Fail("-1", "unknown account");
                uploads.add(picture);
                a.icon = baseUrl() + "files/upload/" + (uploads.size() - 1) + ".jpeg";
                return a.icon;
            }

            // ---- addresses ----
            case "getrpaddresslist": {
                JsonArray out = new JsonArray();
                acc(p).addresses.forEach(out::add);
                return out;
            }
            case "postaddress": {
                Account a = acc(p);
                JsonObject ad = obj("rpid", String.valueOf(seq++), "rpaccountid", a.id);
                fillAddress(ad, p);
                a.addresses.add(ad);
                return ad;
            }
            case "postupaddress":
                return fillAddress(address(acc(p), need(p, "rpid")), p);
            case "postdladdress": {
                Account a = acc(p);
                a.addresses.remove(address(a, need(p, "rpid")));
                return "";
            }

            // ---- messages, orders, pay query ----
            case "getmessagepush": {
                Account a = acc(p);
                JsonArray out = new JsonArray();
                for (JsonObject msg : list("messages")) {
                    if (!s(msg, "to").equals("all") && !s(msg, "to").equals(a.id)) continue;
                    out.add(obj("MessageTitle", s(msg, "title"), "MessageDate", s(msg, "date"), "MessageFrom", s(msg, "from"), "MessageContent", s(msg, "content"),
                            "MessageIsMass", s(msg, "to").equals("all") ? "1" : "0", "messageisread", a.readMessages.contains(s(msg, "id")) ? "1" : "0"));
                    a.readMessages.add(s(msg, "id"));
                }
                return out;
            }
            case "getmyorderlist": {
                Account a = acc(p);
                JsonArray out = new JsonArray();
                for (JsonObject t : list("treasure")) {
                    for (JsonElement e : t.getAsJsonArray("entries")) {
                        JsonObject en = e.getAsJsonObject();
                        if (!s(en, "uid").equals(a.id)) continue;
                        boolean won = a.id.equals(s(t, "winner"));
                        out.add(obj("id", s(t, "id") + "-" + a.id, "inname", s(t, "name"), "inNo", s(t, "no"), "ordascription", s(t, "details"), "itname", s(t, "type"),
                                "ordnumber", s(en, "codes"), "iftid", won ? "1" : "0", "ordstate", won ? "0" : "1", "orderid", "T" + s(t, "id") + a.id,
                                "actived_time", s(en, "time"), "activecode", s(en, "codes"), "ordtype", "0"));
                    }
                }
                a.drawOrders.forEach(out::add);
                return out;
            }
            case "getregdetails":
            case "getpaydetails": {
                Account a = acc(p);
                String from = date(p, "startdate"), to = date(p, "enddate");
                JsonArray out = new JsonArray();
                if (m.equals("getregdetails")) {
                    for (Account u : accounts.values())
                        if ((u == a || u.agent.equals(a.id)) && between(u.created, from, to))
                            out.add(obj("game_name", s(app, "name"), "id", u.id, "paymoney", "", "rec_date", u.created, "rec_value", "", "rec_value2", ""));
                } else {
                    for (JsonObject pay : pays) {
                        Account u = accounts.get(s(pay, "uid"));
                        if ((u == a || u.agent.equals(a.id)) && between(s(pay, "date"), from, to))
                            out.add(obj("game_name", s(app, "name"), "id", u.id, "paymoney", s(pay, "rec"), "rec_date", s(pay, "date"),
                                    "rec_value", s(pay, "score"), "rec_value2", s(pay, "gold")));
                    }
                }
                return out;
            }

            // ---- exchange ----
            case "getsettlewaylist":
            case "getsettlewaylistforuser": {
                String who = m.equals("getsettlewaylist") ? "agent" : "user";
                JsonArray out = new JsonArray();
                for (JsonObject w : list("settleways"))
                    if (s(w, "for").equals("all") || s(w, "for").equals(who))
                        out.add(obj("settleway_id", s(w, "id"), "settleway_type", s(w, "type"), "settleway_name", s(w, "name"), "settleway_permoney", s(w, "permoney")));
                return out;
            }
            case "postsettlerequest": {
                Account a = acc(p);
                JsonObject way = known(find("settleways", need(p, "settleway_id")), "settle way");
                String alipay = need(p, "alipayaccount");
                double money = amount(p, "settlemoney");
                if (money > a.gold) throw new Fail("2", "not enough gold");
                a.gold -= money;
                settles.add(obj("accountid", a.id, "mobile", p.getOrDefault("mobile", ""), "settleway_id", s(way, "id"), "alipayaccount", alipay, "settlemoney", num(money), "time", now()));
                return num(a.gold);
            }
            case "chargesilvercoin": {
                Account a = acc(p);
                double gold = amount(p, "amount");
                if (gold > a.gold) throw new Fail("2", "not enough gold");
                a.gold -= gold;
                a.silver += gold * data.get("gold_to_silver").getAsDouble();
                return num(a.silver);
            }
            case "presentsilvercoin": {
                Account a = acc(p), to = accounts.get(need(p, "acceptaccount"));
                double silver = amount(p, "amount");
                if (to == null || to == a) throw new Fail("2", "no such account to send to");
                if (silver > a.silver) throw new Fail("2", "not enough silver");
                a.silver -= silver;
                to.silver += silver;
                return num(a.silver);
            }
            case "getrecinfo": {
                JsonArray out = new JsonArray();
                for (JsonObject pr : list("prices")) out.add(obj("id", s(pr, "id"), "rec", s(pr, "rec"), "score", s(pr, "score")));
                return out;
            }
            case "postuserfeedback":
                feedback.add(need(p, "uf_msg"));
                return "";

            // ---- tasks ----
            case "gettasksinfo":
            case "getunfinishedtasks":
            case "getfinishedtasks": {
                Account a = acc(p);
                JsonArray out = new JsonArray();
                for (JsonObject t : list("tasks")) {
                    int st = state(a, t);
                    boolean in = m.equals("gettasksinfo") ? st == -1 : m.equals("getunfinishedtasks") ? st == 0 || st == 1 : st == 2;
                    if (in && (st != -1 || s(t, "end").compareTo(today()) >= 0)) out.add(task(t, st));
                }
                return out;
            }
            case "gettasksdetails1": {
                Account a = acc(p);
                JsonObject t = known(find("tasks", need(p, "taskid")), "task");
                return task(t, state(a, t));
            }
            case "postdrawtasks": {
                Account a = acc(p);
                JsonObject t = known(find("tasks", need(p, "taskid")), "task");
                if (a.tasks.containsKey(s(t, "id"))) throw new Fail("2", "task already taken");
                if (s(t, "end").compareTo(today()) < 0) throw new Fail("2", "task has ended");
                a.tasks.put(s(t, "id"), 0);
                return "";
            }
            case "postfinishtasks": {
                Account a = acc(p);
                JsonObject t = known(find("tasks", need(p, "taskid")), "task");
                int st = a.tasks.getOrDefault(s(t, "id"), -1);
                if (st == -1) throw new Fail("2", "task not taken");
                if (st == 2) throw new Fail("2", "reward already claimed");
                boolean done = done(a, t, true);
                if (done) a.tasks.put(s(t, "id"), 1);
                return String.valueOf(done);
            }
            case "posttasksintegration": {
                Account a = acc(p);
                JsonObject t = known(find("tasks", need(p, "taskid")), "task");
                if (a.tasks.getOrDefault(s(t, "id"), -1) != 1) throw new Fail("2", "task not finished or reward already claimed");
                a.tasks.put(s(t, "id"), 2);
                a.points += t.get("points").getAsDouble();
                return num(a.points);
            }

            // ---- lucky draw ----
            case "getluckdrawlist1": {
                JsonObject draw = data.getAsJsonObject("draw");
                JsonArray out = new JsonArray();
                for (JsonElement e : draw.getAsJsonArray("prizes")) {
                    JsonObject pr = e.getAsJsonObject();
                    out.add(obj("drawid", s(pr, "id"), "drawname", s(pr, "name"), "drawicon", baseUrl() + "files/icon/prize_" + s(pr, "id") + ".png"));
                }
                return obj("expendCode", s(draw, "cost"), "expendCodeImg", baseUrl() + "files/pic/draw_arrow.png", "list", out);
            }
            case "postluckdraw1": {
                Account a = acc(p);
                JsonObject draw = data.getAsJsonObject("draw");
                double cost = draw.get("cost").getAsDouble();
                if (a.points < cost) throw new Fail("2", "not enough points");
                int total = 0;
                for (JsonElement e : draw.getAsJsonArray("prizes")) total += e.getAsJsonObject().get("weight").getAsInt();
                int roll = random.nextInt(total);
                JsonObject prize = null;
                for (JsonElement e : draw.getAsJsonArray("prizes")) {
                    prize = e.getAsJsonObject();
                    if ((roll -= prize.get("weight").getAsInt()) < 0) break;
                }
                a.points -= cost;
                double amount = prize.get("amount").getAsDouble();
                if (s(prize, "kind").equals("points")) a.points += amount;
                if (s(prize, "kind").equals("silver")) a.silver += amount;
                boolean won = !s(prize, "kind").equals("none");
                a.drawOrders.add(obj("id", "D" + seq, "inname", s(prize, "name"), "inNo", "", "ordascription", s(prize, "name"), "itname", s(prize, "name"),
                        "ordnumber", "", "iftid", won ? "1" : "0", "ordstate", "1", "orderid", "D" + (seq++), "actived_time", now(), "activecode", "", "ordtype", "1"));
                return obj("drawid", s(prize, "id"), "task", num(a.points));
            }

            // ---- treasure ----
            case "getindianalist":
            case "getindianasoonopen": {
                Account a = accounts.get(who(p));
                JsonArray out = new JsonArray();
                for (JsonObject t : list("treasure")) {
                    JsonObject o = period(t, a);
                    boolean open = s(o, "inisopen").equals("0");
                    // "Soon" is an open period that is 80% or more sold.
                    if (open && (m.equals("getindianalist") || Integer.parseInt(s(o, "proportion")) >= 80)) out.add(o);
                }
                return out;
            }
            case "getindianaforme": {
                Account a = accounts.get(who(p));
                if (a == null) throw new Fail("-1", "unknown account");
                JsonArray out = new JsonArray();
                for (JsonObject t : list("treasure")) if (!codes(t, a).isEmpty()) out.add(period(t, a));
                return out;
            }
            case "getindianadetails1": {
                Account a = accounts.get(who(p));
                JsonObject t = known(find("treasure", need(p, "inid")), "period");
                JsonArray one = new JsonArray(), mine = new JsonArray(), users = new JsonArray(), wins = new JsonArray();
                one.add(period(t, a));
                mine.add(obj("activecode", codes(t, a)));
                for (JsonElement e : t.getAsJsonArray("entries")) {
                    JsonObject en = e.getAsJsonObject();
                    Account u = accounts.get(s(en, "uid"));
                    users.add(obj("activeaccountid", s(en, "uid"), "a_nickname", u == null ? "" : u.nickname, "a_usericon", u == null || u.icon.isEmpty() ? baseUrl() + "files/icon/user_" + s(en, "uid") + ".png" : u.icon,
                            "actived_time", s(en, "time"), "innumber", s(en, "codes").split(",").length));
                }
                for (JsonObject d : list("treasure"))
                    if (!s(d, "winner").isEmpty())
                        wins.add(obj("inid", s(d, "id"), "inname", s(d, "name"), "winnumber", s(d, "winnumber"), "winaccountid", s(d, "winner"),
                                "inNo", s(d, "no"), "inicon", baseUrl() + "files/icon/treasure_" + s(d, "id") + ".png", "number", sold(d)));
                return obj("indianadata", one, "mevolumedata", mine, "indianainuser", users, "windetails", wins);
            }
            default:
                throw new Fail("1", "unknown method " + m);
        }
    }

    /** The billing callback: orderid, accountid, priceid and status ("0" paid). A paid order credits once. */
    private String payCallback(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("accountid", ""));
        JsonObject price = find("prices", p.getOrDefault("priceid", ""));
        String order = p.getOrDefault("orderid", "");
        if (a == null || price == null || order.isEmpty()) return "fail";
        if (!p.getOrDefault("status", "0").equals("0") || pays.stream().anyMatch(x -> s(x, "orderid").equals(order))) return "success";
        a.silver += Double.parseDouble(s(price, "score"));
        a.gold += Double.parseDouble(s(price, "gold"));
        a.paid += Double.parseDouble(s(price, "rec"));
        pays.add(obj("orderid", order, "uid", a.id, "rec", s(price, "rec"), "score", s(price, "score"), "gold", s(price, "gold"), "date", now()));
        return "success";
    }

    // ---- answer builders ----
    private Account newAccount(String uid, JsonObject from) {
        Account a = new Account(uid);
        a.nickname = from.has("nickname") ? s(from, "nickname") : "Player" + uid;
        a.silver = from.get("silver").getAsDouble();
        a.gold = from.get("gold").getAsDouble();
        a.points = from.get("points").getAsDouble();
        a.isagent = s(from, "isagent");
        a.created = today();
        accounts.put(uid, a);
        return a;
    }

    private JsonObject userInfo(Account a) {
        return obj("account", obj("accountid", a.id, "sessionid", a.session, "usericon", a.icon, "nickname", a.nickname, "validtask", num(a.points),
                        "qq", a.qq, "alipayaccount", a.alipay, "question", a.question, "answer", a.answer, "mobile", a.mobile),
                "useraccount", obj("playermoney", "silver:" + num(a.silver), "agentmoney", "gold:" + num(a.gold), "isagent", a.isagent));
    }

    /** One game with every field any game bean of the app reads (GameInfo, detail, update check, BT, special, search). */
    private JsonObject game(JsonObject g, int index) {
        StringBuilder pics = new StringBuilder();
        for (int i = 1; i <= g.get("pics").getAsInt(); i++) pics.append(i > 1 ? "|" : "").append(baseUrl()).append("files/pic/game_").append(s(g, "id")).append('_').append(i).append(".png");
        String typename = data.getAsJsonArray("categories").get(g.get("cat").getAsInt()).getAsString();
        return obj("index", index, "game_id", s(g, "id"), "game_name", s(g, "name"), "game_ver", s(g, "ver"), "game_interiorver", s(g, "code"),
                "game_size", s(g, "size"), "game_author", s(g, "author"), "game_time", s(g, "time"), "game_date", s(g, "time"), "game_downtimes", s(g, "downtimes"),
                "game_ico", icon(g), "game_icon", icon(g), "game_downurl", apk(g), "game_packagename", s(g, "pkg"), "game_details", s(g, "details"), "game_pic", pics,
                "game_type", s(g, "blurb"), "typename", s(g, "blurb"), "game_typename", typename, "game_genre", s(g, "genre"), "game_condition", s(g, "cond"),
                "game_btnshow", s(g, "btn"), "game_isshow", s(g, "btn"), "game_ispackage", "1", "game_update", s(g, "ver"), "game_bbsurl", "",
                "game_md5", md5(apkBytes(s(g, "pkg") + ".apk")));
    }

    private JsonArray games(Predicate<JsonObject> which, int skip, int count) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list("games")) if (which.test(g) && skip-- <= 0 && out.size() < count) out.add(game(g, out.size()));
        return out;
    }

    private JsonObject gift(JsonObject gf, Account a, int index) {
        JsonObject g = find("games", s(gf, "game"));
        String id = s(gf, "id");
        int left = giftCodes.get(id).size();
        String[] got = a == null ? null : a.gifts.get(id);
        return obj("index", index, "gift_id", id, "gift_name", s(gf, "name"), "gift_validcount", left, "gift_totalcount", gf.getAsJsonArray("codes").size(),
                "gift_time", s(gf, "time"), "gift_ico", baseUrl() + "files/pic/gift_" + id + ".png", "gift_gameid", s(g, "id"), "gift_gameico", icon(g),
                "gift_content", s(gf, "content"), "gift_details", s(gf, "details"), "gift_isval", left > 0 ? "1" : "0", "service_time", now(),
                "game_downtimes", s(g, "downtimes"), "gift_type", s(gf, "type"), "game_packagename", s(g, "pkg"), "game_downurl", apk(g),
                "activecode", got == null ? "" : got[0], "gift_vip", s(gf, "vip"), "timebar", s(gf, "timebar"), "gift_statue", got != null ? "1" : left == 0 ? "2" : "0");
    }

    /** Whether the account meets the task's "done" condition; a "report" task is done once the app reports it (postfinishtasks). */
    private static boolean done(Account a, JsonObject t, boolean reported) {
        switch (s(t, "done")) {
            case "mobile": return !a.mobile.isEmpty();
            case "paid": return a.paid > 0;
            case "gift": return !a.gifts.isEmpty();
            case "icon": return !a.icon.isEmpty();
            default: return reported;
        }
    }

    /** The account's state of the task (-1 not taken); a taken task turns finished once its condition holds. */
    private static int state(Account a, JsonObject t) {
        if (a.tasks.getOrDefault(s(t, "id"), -1) == 0 && done(a, t, false)) a.tasks.put(s(t, "id"), 1);
        return a.tasks.getOrDefault(s(t, "id"), -1);
    }

    private JsonObject task(JsonObject t, int state) {
        JsonObject g = find("games", s(t, "game"));
        return obj("taskid", s(t, "id"), "taskname", s(t, "name"), "taskintegral", s(t, "points"), "taskcondition", s(t, "condition"),
                "taskstarttime", s(t, "start"), "taskendtime", s(t, "end"), "taskremark", s(t, "remark"), "game_ico", icon(g), "tasktype", s(t, "type"),
                "tustate", state, "remind", s(t, "remind"), "current_teach", baseUrl() + "files/pic/teach_" + s(t, "id") + ".png", "role", s(g, "id"), "packagename", s(g, "pkg"));
    }

    /** One treasure period with every field CommodityInfo, AnnounceInfo, MyinInfo and the detail read. */
    private JsonObject period(JsonObject t, Account a) {
        int total = t.get("total").getAsInt(), sold = sold(t);
        String state = !s(t, "winner").isEmpty() ? "2" : sold >= total ? "1" : "0";
        return obj("inid", s(t, "id"), "inname", s(t, "name"), "itname", s(t, "type"), "inNo", s(t, "no"), "intotalintegral", s(t, "price"),
                "inconsumeintegral", s(t, "cost"), "inintotal", total, "indate", s(t, "end"), "inicon", baseUrl() + "files/icon/treasure_" + s(t, "id") + ".png",
                "proportion", sold * 100 / total, "sfchk", codes(t, a).isEmpty() ? "0" : "1", "totalvolume", total, "remainvolume", total - sold,
                "indetails", s(t, "details"), "inimgintroduce", baseUrl() + "files/pic/treasure_" + s(t, "id") + ".png", "inisopen", state,
                "winnumber", s(t, "winnumber"), "winaccountid", s(t, "winner"));
    }

    private static int sold(JsonObject t) {
        int n = 0;
        for (JsonElement e : t.getAsJsonArray("entries")) n += s(e.getAsJsonObject(), "codes").split(",").length;
        return n;
    }

    /** The account's ticket numbers in a period, comma-separated; "" when it has none. */
    private static String codes(JsonObject t, Account a) {
        StringBuilder sb = new StringBuilder();
        if (a != null)
            for (JsonElement e : t.getAsJsonArray("entries"))
                if (s(e.getAsJsonObject(), "uid").equals(a.id)) sb.append(sb.length() > 0 ? "," : "").append(s(e.getAsJsonObject(), "codes"));
        return sb.toString();
    }

    private JsonObject address(Account a, String rpid) {
        for (JsonObject ad : a.addresses) if (s(ad, "rpid").equals(rpid)) return ad;
        throw new Fail("1", "no address " + rpid);
    }

    private static JsonObject fillAddress(JsonObject ad, Map<String, String> p) {
        String[][] keys = {{"rpname", "name"}, {"rpmobile", "mobile"}, {"rpregion", "region"}, {"rpdtaddress", "address"}};
        for (String[] k : keys) ad.addProperty(k[0], need(p, k[1]));
        ad.addProperty("rppostalcode", p.getOrDefault("code", ""));
        return ad;
    }

    // ---- files ----
    private byte[] file(String name) throws IOException {
        if (name.equals("pic/draw_arrow.png")) return written(png(96, 96, name), "Spin");
        if (name.startsWith("icon/") && name.endsWith(".png")) return png(96, 96, name);
        if (name.startsWith("pic/") && name.endsWith(".png")) return png(480, 270, name);
        if (name.startsWith("apk/") && name.endsWith(".apk")) return apkBytes(name.substring(4));
        if (name.equals("page/rebate.html"))
            return ("<html><body><h3>Rebate rules</h3><p>" + s(data.getAsJsonObject("app"), "rebate") + "</p></body></html>").getBytes(UTF_8);
        Matcher up = Pattern.compile("upload/(\\d+)\\.jpeg").matcher(name);
        if (up.matches() && Integer.parseInt(up.group(1)) < uploads.size()) return uploads.get(Integer.parseInt(up.group(1)));
        return null;
    }

    /** 32 KiB for an apk, made once. A game's is a real one that aapt makes from a manifest with the package
     *  and version code the data file gives the game, its zip comment padding it out; any other is bytes that depend on the name only. */
    private byte[] apkBytes(String name) {
        if (apks.containsKey(name)) return apks.get(name);
        JsonObject g = null;
        for (JsonObject x : list("games")) if (name.equals(s(x, "pkg") + ".apk")) g = x;
        byte[] b = new byte[32 * 1024];
        if (g == null) new Random(name.hashCode()).nextBytes(b);
        else try {
            Path dir = Files.createTempDirectory("apk");
            for (String f : new String[]{"", "AndroidManifest.xml", "game.apk"}) dir.resolve(f).toFile().deleteOnExit();
            Files.write(dir.resolve("AndroidManifest.xml"), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + s(g, "pkg") + "\" android:versionCode=\"" + s(g, "code") + "\"/>").getBytes(UTF_8));
            if (new ProcessBuilder("aapt", "package", "-M", dir.resolve("AndroidManifest.xml").toString(), "-I",
                    "/usr/share/android-framework-res/framework-res.apk", "-F", dir.resolve("game.apk").toString()).inheritIO().start().waitFor() != 0)
                throw new IllegalStateException("aapt could not make " + name);
            byte[] apk = Files.readAllBytes(dir.resolve("game.apk"));
            System.arraycopy(apk, 0, b, 0, apk.length);
            b[apk.length - 2] = (byte) (b.length - apk.length); // the end record's comment length, so the zeros after it are its comment
            b[apk.length - 1] = (byte) ((b.length - apk.length) >> 8);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        apks.put(name, b);
        return b;
    }

    /** A plain PNG of one solid colour picked from the name, mid-tone so white or black text on it stays readable. */
    static byte[] png(int w, int h, String name) {
        int hash = name.hashCode();
        byte[] rgb = {(byte) (64 + (hash & 0x7f)), (byte) (64 + ((hash >> 8) & 0x7f)), (byte) (64 + ((hash >> 16) & 0x7f))};
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The PNG with the word written across its middle in white (java.awt, headless). */
    static byte[] written(byte[] png, String word) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString(word, (img.getWidth() - g.getFontMetrics().stringWidth(word)) / 2, img.getHeight() / 2 + 11);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(body);
        d.writeInt(body.length);
        d.writeBytes(type);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    // ---- small helpers ----
    private String icon(JsonObject g) { return baseUrl() + "files/icon/game_" + s(g, "id") + ".png"; }

    private String apk(JsonObject g) { return baseUrl() + "files/apk/" + s(g, "pkg") + ".apk"; }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String key, String id) {
        for (JsonObject o : list(key)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    private static <T> T known(T found, String what) {
        if (found == null) throw new Fail("1", "unknown " + what);
        return found;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** Key/value pairs to a JSON object; values are strings unless they already are JSON. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("1", "missing parameter " + key);
        return v;
    }

    private static int integer(Map<String, String> p, String key) {
        String v = need(p, key);
        if (!v.matches("\\d+")) throw new Fail("1", "bad parameter " + key);
        return Integer.parseInt(v);
    }

    private static double amount(Map<String, String> p, String key) {
        String v = need(p, key);
        if (!v.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(v) <= 0) throw new Fail("1", "bad amount " + v);
        return Double.parseDouble(v);
    }

    private static String date(Map<String, String> p, String key) {
        String v = need(p, key);
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail("1", "bad date " + v);
        return v;
    }

    private static boolean between(String when, String from, String to) {
        String day = when.length() >= 10 ? when.substring(0, 10) : when;
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    /** The caller's account id: the accountid field, else the moby_accid header every app request carries. */
    private static String who(Map<String, String> p) {
        String id = p.get("accountid");
        return id == null || id.isEmpty() ? p.getOrDefault("moby_accid", "") : id;
    }

    private Account acc(Map<String, String> p) {
        Account a = accounts.get(who(p));
        if (a == null) throw new Fail("-1", "unknown account, please log in");
        return a;
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String today() { return LocalDate.now().toString(); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
}
