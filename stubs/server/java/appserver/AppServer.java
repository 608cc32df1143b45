// Small working replacement for the app's own server, which can't be had here. It answers the
// app's API (net.TravelApi) on 127.0.0.1 in the CMBoy shape {code, msg, data}, code 200 for
// success: SMS codes (printed on this console instead of sent: the SMS gateway stand-in),
// registration, password reset, login by password or by openid, and the ad, version and price
// from its data file. Order signing is the billing stand-in: it signs the order, but no payment
// ever completes here, so nobody becomes a member through it.
// Run: AppServer [port] [data file], or the settings appserver.port and appserver.data; by default
// port 8080 and the bundled appserver/server-data.json.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppServer {

    private static final int OK = 200;
    private static final int FAILED = 400;

    /** A user: password login by phone, or sign-in by openid. */
    private static class User {
        String name;
        String pwd;
        String isVip = "0";
        String expirationTime;
    }

    private final HttpServer http;
    private final Path dataFile;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();

    /** dataFile null: the bundled server-data.json. */
    public AppServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        // 127.0.0.1 itself, as baseUrl says: the loopback address may be ::1 (java.net.preferIPv6Addresses)
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        String data = args.length > 1 ? args[1] : System.getProperty("appserver.data");
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("appserver.port", 8080),
                data != null ? Paths.get(data) : null);
        server.start();
        System.out.println("app server replacement on " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (!path.startsWith("/api/")) {
                file(exchange, path.substring(1));
                return;
            }
            Map<String, String> form = form(exchange);
            Map<String, Object> answer;
            synchronized (this) {
                answer = answer(path.substring(5), form);
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String call, Map<String, String> form) throws IOException {
        switch (call) {
            case "sms":
                return sms(form.get("Phone"));
            case "reg":
                return register(form);
            case "forget":
                return reset(form);
            case "login":
                return login(form);
            case "ad": {
                JsonObject ad = data().getAsJsonObject("ad");
                ad.addProperty("imgpath", baseUrl() + "ad.png");
                ad.addProperty("url", own(ad.get("url").getAsString()));
                return result(OK, "ok", ad);
            }
            case "version": {
                JsonObject version = data().getAsJsonObject("version");
                version.addProperty("url", own(version.get("url").getAsString()));
                return result(OK, "ok", version);
            }
            case "price": {
                JsonElement price = data().get("price");
                return price == null ? result(FAILED, "暂无价格", null) : result(OK, "ok", price.getAsString());
            }
            case "sign":
                return sign(form);
            default:
                return result(404, "没有这个接口", null);
        }
    }

    private Map<String, Object> sms(String phone) {
        if (empty(phone)) {
            return result(FAILED, "请输入手机号", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code);
        return result(OK, "验证码已发送", null);
    }

    /** The code sent to the phone, used once. */
    private boolean codeMatches(String phone, String code) {
        boolean matches = !empty(code) && code.equals(codes.get(phone));
        if (matches) {
            codes.remove(phone);
        }
        return matches;
    }

    private Map<String, Object> register(Map<String, String> form) {
        String phone = form.get("Phone");
        if (empty(phone) || empty(form.get("PWD"))) {
            return result(FAILED, "请输入手机号和密码", null);
        }
        if (usersByPhone.containsKey(phone)) {
            return result(FAILED, "该手机号已注册", null);
        }
        if (!codeMatches(phone, form.get("Code"))) {
            return result(FAILED, "验证码错误", null);
        }
        User user = newUser(phone);
        user.pwd = form.get("PWD");
        usersByPhone.put(phone, user);
        return result(OK, "注册成功", null);
    }

    private Map<String, Object> reset(Map<String, String> form) {
        User user = usersByPhone.get(form.get("Phone"));
        if (user == null) {
            return result(FAILED, "该手机号未注册", null);
        }
        if (empty(form.get("PWD"))) {
            return result(FAILED, "请输入新密码", null);
        }
        if (!codeMatches(form.get("Phone"), form.get("Code"))) {
            return result(FAILED, "验证码错误", null);
        }
        user.pwd = form.get("PWD");
        return result(OK, "密码已重置", null);
    }

    private Map<String, Object> login(Map<String, String> form) {
        User user;
        if ("2".equals(form.get("LoginType"))) {
            String openId = form.get("OpenId");
            if (empty(openId)) {
                return result(FAILED, "登录失败", null);
            }
            user = usersByOpenId.get(openId);
            if (user == null) {
                user = newUser(form.get("UserName"));
                usersByOpenId.put(openId, user);
            }
        } else {
            user = usersByPhone.get(form.get("UserName"));
            if (user == null || !user.pwd.equals(form.get("PWD"))) {
                return result(FAILED, "用户名或密码错误", null);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", user.name);
        data.put("is_vip", user.isVip);
        data.put("expiration_time", user.expirationTime);
        return result(OK, "登录成功", data);
    }

    /** Not a member: is_vip "0" and a membership that ended when the account was made. */
    private User newUser(String name) {
        User user = new User();
        user.name = name;
        user.expirationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return user;
    }

    /** The order for the membership price, signed for WeChat (PayType 1) or Alipay (2). */
    private Map<String, Object> sign(Map<String, String> form) throws IOException {
        User user = "2".equals(form.get("UserType")) ? usersByOpenId.get(form.get("UserName"))
                : usersByPhone.get(form.get("UserName"));
        if (user == null) {
            return result(FAILED, "请先登录", null);
        }
        JsonObject data = data();
        JsonObject pay = data.getAsJsonObject("pay");
        String key = pay.get("sign_key").getAsString();
        String price = data.get("price").getAsString();
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> order = new TreeMap<>();
        if ("1".equals(form.get("PayType"))) {
            order.put("appid", pay.get("wx_appid").getAsString());
            order.put("partnerid", pay.get("wx_partnerid").getAsString());
            order.put("prepayid", "wx" + tradeNo);
            order.put("package", "Sign=WXPay");
            order.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("sign", md5(join(order) + "&key=" + key).toUpperCase());
            Map<String, Object> answer = new LinkedHashMap<>(order);
            answer.put("pay_type", "1");
            return result(OK, "ok", answer);
        }
        if ("2".equals(form.get("PayType"))) {
            order.put("app_id", pay.get("ali_appid").getAsString());
            order.put("method", "alipay.trade.app.pay");
            order.put("charset", "utf-8");
            order.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("biz_content", "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + price
                    + "\",\"subject\":\"会员\"}");
            String signed = join(order) + "&sign=" + md5(join(order) + key);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("pay_type", "2");
            answer.put("app_id", signed);
            return result(OK, "ok", answer);
        }
        return result(FAILED, "不支持的支付方式", null);
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            out.append(out.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return out.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data file, read again for every answer so that edits take effect at once. */
    private JsonObject data() throws IOException {
        try (InputStream in = dataFile != null ? Files.newInputStream(dataFile)
                : AppServer.class.getResourceAsStream("server-data.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A path of this server ("/ad.html") as a full url; other urls stay. */
    private String own(String url) {
        return url.startsWith("/") ? baseUrl() + url.substring(1) : url;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** The placeholder files beside the data file: ad.png, ad.html. */
    private static void file(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = name.matches("[a-z]+\\.(png|html)") ? AppServer.class.getResourceAsStream(name) : null) {
            if (in == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
