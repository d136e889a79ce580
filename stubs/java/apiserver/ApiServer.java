/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1
 * that serves every endpoint of com.dorleno.android.net.HttpManager with state kept in memory. It
 * issues SMS codes (printing them, as the SMS gateway would send them) and checks them, keeps
 * accounts with their passwords and sessions, device reports, click counts, and serves the product
 * catalogue, app version and share texts of apiserver/catalogue.json, plus the pages, images and
 * APK that the catalogue links to. Every reply is {"code": 0 when accepted, "msg", "result"}.
 * Run: java apiserver.ApiServer [port], 8080 by default as in R.string.api_base_url.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class ApiServer {
    private final HttpServer http;
    /** The catalogue, its links made absolute against this server's address. */
    private final JsonObject catalogue;
    private final SecureRandom random = new SecureRandom();
    /** phone → account: id, phone, password hash, avatar. */
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> loggedIn = new HashSet<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    /** udid → the account last signed in on that device. */
    private final Map<String, String> deviceAccount = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private int nextAccountId = 1001;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        catalogue = new JsonParser().parse(new String(read("catalogue.json"), StandardCharsets.UTF_8).replace("{base}", url())).getAsJsonObject();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port, 0 for a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to the phone, as the SMS would tell its owner. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized int clicks(String productId) {
        return clicks.getOrDefault(productId, 0);
    }

    public synchronized Map<String, String> device(String udid) {
        return devices.get(udid);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("img/") || path.startsWith("download/")) {
                send(exchange, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", read(path));
            } else if (path.startsWith("page/")) {
                String html = "<html><body><h1>" + path.substring(5) + "</h1></body></html>";
                send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> form = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                JsonObject reply = new JsonObject();
                try {
                    JsonElement result;
                    synchronized (this) {
                        result = answer(path, form);
                    }
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "ok");
                    reply.add("result", result);
                } catch (Refusal e) {
                    reply.addProperty("code", 1);
                    reply.addProperty("msg", e.getMessage());
                }
                send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private JsonElement answer(String path, Map<String, String> form) throws Refusal {
        String phone = form.getOrDefault("phone", "");
        switch (path) {
            case "user/verify":
                require(!phone.isEmpty(), "Nomor ponsel kosong");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS to " + phone + "] kode verifikasi: " + code);
                return new JsonObject();
            case "user/register":
                String password = newPassword(form);
                require(!accounts.containsKey(phone), "Nomor sudah terdaftar");
                Map<String, String> account = new HashMap<>();
                account.put("id", String.valueOf(nextAccountId++));
                account.put("phone", phone);
                account.put("avatar", "");
                account.put("password", password);
                accounts.put(phone, account);
                return signIn(account, form);
            case "user/resetPassword":
                require(accounts.containsKey(phone), "Nomor belum terdaftar");
                accounts.get(phone).put("password", newPassword(form));
                return signIn(accounts.get(phone), form);
            case "user/login":
                Map<String, String> user = accounts.get(phone);
                require(user != null && user.get("password").equals(hash(form.get("password"))), "Nomor atau kata sandi salah");
                return signIn(user, form);
            case "user/info":
                Map<String, String> me = signedIn(form.get("accountId"));
                JsonObject info = new JsonObject();
                info.addProperty("phone", me.get("phone"));
                info.addProperty("avatar", me.get("avatar"));
                return info;
            case "user/logout":
                signedIn(form.get("accountId"));
                loggedIn.remove(form.get("accountId"));
                return new JsonObject();
            case "device/report":
                require(form.get("udid") != null, "udid kosong");
                devices.put(form.get("udid"), form);
                return new JsonObject();
            case "device/record":
                require(devices.containsKey(form.get("udid")), "Perangkat belum dilaporkan");
                String id = deviceAccount.getOrDefault(form.get("udid"), "-1");
                JsonObject record = new JsonObject();
                record.addProperty("accountId", id);
                record.addProperty("status", loggedIn.contains(id) ? "1" : "0");
                return record;
            case "home/banner":
                return catalogue.get("banners");
            case "home/orders":
                return catalogue.get("orders");
            case "home/products":
                return products(catalogue.getAsJsonArray("home"));
            case "product/list":
                for (JsonElement order : catalogue.getAsJsonArray("orders")) {
                    JsonObject o = order.getAsJsonObject();
                    if (o.get("orderKey").getAsString().equals(form.get("orderKey")) && o.get("orderType").getAsString().equals(form.get("orderType"))) {
                        return products(o.getAsJsonArray("products"));
                    }
                }
                throw new Refusal("Daftar tidak ditemukan");
            case "product/info":
                return product(form.get("productId"));
            case "product/downClick":
            case "product/appsFlyerClick":
                product(form.get("productId"));
                clicks.merge(form.get("productId"), 1, Integer::sum);
                return new Gson().toJsonTree(String.valueOf(clicks.get(form.get("productId"))));
            case "app/info":
                JsonObject app = catalogue.getAsJsonObject("app");
                String version = form.getOrDefault("version", "");
                String level = older(version, app.get("minVersion").getAsString()) ? "2"
                        : older(version, app.get("latestVersion").getAsString()) ? "1" : "0";
                JsonObject update = new JsonObject();
                update.addProperty("updateLevel", level);
                update.addProperty("updateTips", app.get("updateTips").getAsString());
                update.addProperty("link", app.get("link").getAsString());
                return update;
            case "app/share":
                return catalogue.get("share");
            default:
                throw new Refusal("Tidak dikenal: " + path);
        }
    }

    private JsonObject signIn(Map<String, String> account, Map<String, String> form) {
        loggedIn.add(account.get("id"));
        if (form.get("udid") != null) {
            deviceAccount.put(form.get("udid"), account.get("id"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("accountId", account.get("id"));
        return result;
    }

    private Map<String, String> signedIn(String accountId) throws Refusal {
        require(loggedIn.contains(accountId), "Belum masuk");
        for (Map<String, String> account : accounts.values()) {
            if (account.get("id").equals(accountId)) {
                return account;
            }
        }
        throw new Refusal("Belum masuk");
    }

    /** Checks the SMS code, which is then used up, and gives the hash of the new password. */
    private String newPassword(Map<String, String> form) throws Refusal {
        String phone = form.getOrDefault("phone", "");
        String password = form.getOrDefault("password", "");
        require(password.length() >= 8, "Kata sandi minimal 8 karakter");
        require(codes.get(phone) != null && codes.get(phone).equals(form.get("verify")), "Kode verifikasi salah");
        codes.remove(phone);
        return hash(password);
    }

    private JsonArray products(JsonArray ids) throws Refusal {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(product(id.getAsString()));
        }
        return list;
    }

    private JsonObject product(String id) throws Refusal {
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        throw new Refusal("Produk tidak ditemukan");
    }

    /** Whether dotted version a comes before b; an unreadable version counts as the oldest. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            try {
                p = i < x.length ? Integer.parseInt(x[i]) : 0;
            } catch (NumberFormatException e) {
                return true;
            }
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static void require(boolean condition, String refusal) throws Refusal {
        if (!condition) {
            throw new Refusal(refusal);
        }
    }

    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] read(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name);
        if (in == null || name.contains("..")) {
            throw new IOException("no such file: " + name);
        }
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }
}
