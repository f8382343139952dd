// Stand-in for the loan SDK's server (com.welteto.gameloan): answers the SDK's form POSTs to
// /client/<method> with plain {"code","msg","data"} envelopes as support/RequestCallback reads them,
// draws a new picture code for each /imageCode (kept for its mobile), prints each SMS code it makes
// where a real server would send the SMS, and serves the QR code picture (/files/wx_qrcode.png), the
// Zhima authorisation page (/zmxy/grant) and the repayment page (/repay). Its catalogue is
// loan-data.json beside this source; what users send is kept in memory while it runs.
package com.dorvovik.stub;

import com.dorvovik.stub.GameCenterServer.Fail;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.dorvovik.stub.GameCenterServer.need;
import static com.dorvovik.stub.GameCenterServer.obj;
import static java.nio.charset.StandardCharsets.UTF_8;

public class LoanServer {
    /** One player of a partner game, made at puser/getIdentityInfo or seeded from the data file's "users". */
    public static class User {
        public String openid, pUserid, token = UUID.randomUUID().toString(), mobile = "", name = "", idcard = "";
        public String income, marriage, education, gamePayment = "";
        public boolean zmxy;
        public List<Map<String, String>> loans = new ArrayList<>();
        /** the order loan/info offered, until loan/record takes it */
        public Map<String, String> offer;
        /** numbers an SMS code went to -> the last code sent there */
        public final Map<String, String> codeSent = new HashMap<>();
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** mobile -> the code in the last picture drawn for it */
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Random random = new Random();

    private LoanServer(int port, String dataFile) throws IOException {
        data = GameCenterServer.read(dataFile);
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = new Gson().fromJson(e, User.class);
            u.pUserid = "u" + (users.size() + 1);
            users.put(u.openid, u);
        }
        http = GameCenterServer.serve(port, this::handle);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. The data file is -Dgameloan.data or stubs/server/loan-data.json. */
    public static LoanServer start(int port) throws IOException {
        return new LoanServer(port, System.getProperty("gameloan.data", "stubs/server/loan-data.json"));
    }

    public static void main(String[] args) throws IOException {
        LoanServer server = start(GameCenterServer.port(args, "gameloan.data", 18085));
        System.out.println("Loan stand-in at " + server.baseUrl() + "client/");
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** What tests may look at: the player with this openid, or null. */
    public synchronized User user(String openid) { return users.get(openid); }

    /** The code in the last picture drawn for this mobile, or null. */
    public synchronized String imageCode(String mobile) { return imageCodes.get(mobile); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            GameCenterServer.parseForm(ex.getRequestURI().getRawQuery(), p);
            GameCenterServer.parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            byte[] out;
            String type = "text/html; charset=utf-8";
            synchronized (this) {
                if (path.startsWith("/client/")) {
                    out = envelope(path.substring(8), p).getBytes(UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (path.equals("/imageCode")) {
                    String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                    imageCodes.put(need(p, "mobile"), code);
                    out = GameCenterServer.written(GameCenterServer.png(120, 48, path), code);
                    type = "image/png";
                } else if (path.equals("/files/wx_qrcode.png")) {
                    out = GameCenterServer.png(240, 240, path);
                    type = "image/png";
                } else if (path.equals("/zmxy/grant")) {
                    auth(p.get("pUserid"), p.get("token")).zmxy = true;
                    out = "<html><body><h3>Zhima credit authorised</h3><p>Go back to the game.</p></body></html>".getBytes(UTF_8);
                } else if (path.equals("/repay")) {
                    out = ("<html><body><h3>Repayment</h3><p>Unpaid loans: " + auth(p.get("pUserid"), p.get("token")).loans.size() + "</p></body></html>").getBytes(UTF_8);
                } else {
                    out = null;
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Fail f) {
            ex.sendResponseHeaders(403, -1);
        } finally {
            ex.close();
        }
    }

    private String envelope(String method, Map<String, String> p) {
        JsonObject env = new JsonObject();
        try {
            env.add("data", answer(method, p));
            env.addProperty("code", "0");
            env.addProperty("msg", "ok");
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.addProperty("data", "");
        }
        return env.toString();
    }

    private JsonObject answer(String m, Map<String, String> p) {
        String base = baseUrl();
        if (m.equals("app/init")) {
            need(p, "partnerid");
            return obj("urlApiPrefix", base + "client", "imageCodeUrl", base + "imageCode", "wxQrcode", base + "files/wx_qrcode.png");
        }
        if (m.equals("puser/getIdentityInfo")) {
            String openid = need(p, "openid");
            User u = users.computeIfAbsent(openid, k -> new User());
            if (u.pUserid == null) {
                u.openid = openid;
                u.pUserid = "u" + users.size();
            }
            if (p.containsKey("gamePayment")) u.gamePayment = amount(p.get("gamePayment"));
            JsonObject o = obj("pUserid", u.pUserid, "token", u.token);
            o.add("flag", flag(u));
            return o;
        }
        User u = auth(p.get("pUserid"), p.get("accessToken"));
        JsonObject o = new JsonObject();
        switch (m) {
            case "misc/personalConfig":
                return data.getAsJsonObject("personalConfig");
            case "user/getStatusFlag":
                break;
            case "datacollection/zmxyGrant":
                return obj("needGrant", u.zmxy ? "0" : "1", "url", base + "zmxy/grant?pUserid=" + u.pUserid + "&token=" + u.token);
            case "user/personal": {
                String income = option(p, "income", "income"), marriage = option(p, "marriage", "marital"), education = option(p, "education", "education");
                if (!u.zmxy) throw new Fail("1", "Authorise Zhima credit first");
                u.income = income;
                u.marriage = marriage;
                u.education = education;
                break;
            }
            case "puser/sendSecurityCode": {
                String mobile = need(p, "mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail("1", "Not a mobile number: " + mobile);
                if (!"bindMobile".equals(p.get("type"))) throw new Fail("1", "Unknown code type");
                if (u.codeSent.containsKey(mobile) && !p.getOrDefault("imageCode", "").equalsIgnoreCase(imageCodes.get(mobile)))
                    throw new Fail("-220", "Enter the code in the picture");
                u.codeSent.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                System.out.println("Loan stand-in: SMS to " + mobile + ": your code is " + u.codeSent.get(mobile));
                o.addProperty("interval", data.get("interval").getAsInt());
                o.addProperty("allAuthComplete", u.name.isEmpty() ? "0" : "1");
                return o;
            }
            case "user/bindingPhone": {
                String mobile = need(p, "mobile");
                if (!p.getOrDefault("securityCode", "").equals(u.codeSent.get(mobile)))
                    throw new Fail("1", "Wrong SMS code");
                if (u.name.isEmpty()) {
                    if (p.getOrDefault("name", "").isEmpty() || !p.getOrDefault("identityCard", "").matches("\\d{17}[\\dXx]"))
                        throw new Fail("1", "Enter your name and an 18-character ID card number");
                    u.name = p.get("name");
                    u.idcard = p.get("identityCard");
                }
                u.mobile = mobile;
                break;
            }
            case "loan/getUnFinishInfo":
                return obj("noReimbursement", u.loans.size(), "repaymentUrl", base + "repay?pUserid=" + u.pUserid + "&token=" + u.token);
            case "loan/info": {
                if (!"1".equals(GameCenterServer.s(flag(u), "allAuthComplete"))) throw new Fail("1", "Complete your personal info first");
                String loan = u.gamePayment.isEmpty() ? GameCenterServer.s(data, "defaultLoan") : u.gamePayment;
                if (cents(loan) > available(u)) throw new Fail("1", "Over your credit line");
                u.offer = new LinkedHashMap<>();
                u.offer.put("loanid", "L" + System.nanoTime());
                u.offer.put("loanAmount", loan);
                u.offer.put("repayAmount", amount(String.valueOf(Double.parseDouble(loan) * (1 + data.get("rate").getAsDouble()))));
                u.offer.put("repayTime", LocalDate.now().plusDays(30).toString());
                o.add("orderInfo", new Gson().toJsonTree(u.offer));
                return o;
            }
            case "loan/record":
                if (u.offer == null || !u.offer.get("loanid").equals(p.get("loanid")) || !u.offer.get("loanAmount").equals(p.get("loanAmount")))
                    throw new Fail("1", "No such loan order");
                u.loans.add(u.offer);
                u.offer = null;
                return obj("availableLines", available(u));
            default:
                throw new Fail("404", "Unknown method " + m);
        }
        o.add("flag", flag(u));
        return o;
    }

    private User auth(String pUserid, String token) {
        for (User u : users.values())
            if (u.pUserid.equals(pUserid) && u.token.equals(token)) return u;
        throw new Fail("1001", "Sign in again");
    }

    private static JsonObject flag(User u) {
        boolean personal = u.income != null && u.marriage != null && u.education != null;
        return obj("mobile", u.mobile.isEmpty() ? "0" : "1", "allAuthComplete", personal && u.zmxy ? "1" : "0", "zmxy", u.zmxy ? "1" : "0");
    }

    /** The value must be the id of one of the personalConfig list's options. */
    private String option(Map<String, String> p, String key, String list) {
        String id = p.getOrDefault(key, "");
        for (JsonElement e : data.getAsJsonObject("personalConfig").getAsJsonArray(list))
            if (GameCenterServer.s(e.getAsJsonObject(), "id").equals(id)) return id;
        throw new Fail("1", "Choose your " + key);
    }

    private long available(User u) {
        long left = data.get("creditLine").getAsLong();
        for (Map<String, String> loan : u.loans) left -= cents(loan.get("loanAmount"));
        return left;
    }

    private static long cents(String yuan) { return Math.round(Double.parseDouble(yuan) * 100); }

    private static String amount(String yuan) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(yuan));
        } catch (NumberFormatException e) {
            throw new Fail("1", "Not an amount: " + yuan);
        }
    }
}
