/*
 * Stands in for the backend of MimiMake and Waistcoat, which cannot be had here (no host is in the
 * code). A small HTTP server on the JDK's com.sun.net.httpserver, started in-process by the tests
 * and the start classes on a free loopback port:
 *
 *     BackendServer server = BackendServer.start();
 *     NetConfig.BASE_URL = server.url();   // "http://127.0.0.1:PORT"
 *     ...
 *     server.stop();
 *
 * This file is the core: the state (users and their sessions, income records, the catalogue read
 * from stubs/server/catalogue.json, uploaded files), the router from path to Route, form parsing,
 * the JSON replies {"status":..,"msg":..,"data":..} and the rules shared by the areas (sid lookup,
 * credit once, paging). Each area registers its endpoints from its own class (UserEndpoints,
 * HomeEndpoints, SystemEndpoints, MentorEndpoints, ActivityEndpoints); start() calls their
 * register methods.
 *
 * Status values are those BaseRequest reads: 200 success; 901 with a msg the app shows; 401 for an
 * unknown sid, which the app answers with its restart dialog. Replies always go out with HTTP 200,
 * except for an unknown path (404) and the Qiniu upload (see SystemEndpoints).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    /** where the catalogue and the served files are; tests run with the project root as working dir */
    public static final Path DIR = Paths.get("stubs", "server");

    /** the path under which uploaded files are served: {server}/qiniu/file/<key> */
    public static final String QINIU_FILES = "/qiniu/file/";

    /** One endpoint. It returns the data of a 200 reply, or null when it has written its own reply. */
    public interface Route {
        Object handle(Call call) throws IOException;
    }

    /** A refused request: its status and the msg the reply carries. */
    public static class Refusal extends RuntimeException {
        public final int status;

        public Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, User> devices = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /** uploaded files by key (Qiniu stand-in) */
    final Map<String, byte[]> stored = new HashMap<>();
    private HttpServer http;
    private JsonObject catalogue;
    /** the app version the server holds; the update check compares with it */
    String apkVersion;

    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String text = new String(Files.readAllBytes(DIR.resolve("catalogue.json")), StandardCharsets.UTF_8);
            server.catalogue = JsonParser.parseString(text.replace("{server}", server.url())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.apkVersion = server.catalogue.getAsJsonObject("apk").get("apk_version").getAsString();
        UserEndpoints.register(server);
        HomeEndpoints.register(server);
        SystemEndpoints.register(server);
        TaskEndpoints.register(server);
        CashEndpoints.register(server);
        MineEndpoints.register(server);
        MentorEndpoints.register(server);
        ActivityEndpoints.register(server);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint; a path ending in "/" takes every path below it. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- state readers for tests ----

    /** the user a sid belongs to, or null */
    public synchronized User user(String sid) {
        return sessions.get(sid);
    }

    /** every user, oldest first */
    public synchronized List<User> users() {
        return users;
    }

    /** the user of a device (its uuid, or its imei when it sent no uuid), or null */
    public synchronized User userOfDevice(String device) {
        return devices.get(device);
    }

    /** the bytes uploaded under a key, or under the key a file URL ends in (QINIU_URL + key); null when none */
    public synchronized byte[] stored(String keyOrUrl) {
        int at = keyOrUrl.indexOf(QINIU_FILES);
        return stored.get(at < 0 ? keyOrUrl : keyOrUrl.substring(at + QINIU_FILES.length()));
    }

    /** sets the version the update check compares with */
    public synchronized void setApkVersion(String version) {
        apkVersion = version;
    }

    // ---- state and rules for the areas ----

    /** Finds the user of a device or creates it, and opens a new session for it; returns the sid. */
    String login(String device, String imei, String channel) {
        User user = devices.get(device);
        if (user == null) {
            int uid = 10001 + users.size();
            user = new User(uid, device, 600000 + uid, newToken());
            user.nickName = "用户" + uid;
            user.headImgUrl = settings().get("head_img_url").getAsString();
            users.add(user);
            devices.put(device, user);
        }
        user.imei = imei;
        user.channel = channel;
        String sid = newToken();
        sessions.put(sid, user);
        return sid;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public JsonObject settings() {
        return catalogue.getAsJsonObject("settings");
    }

    /** a part of the catalogue by its key, e.g. "trial", "banners", "withdrawal" */
    public JsonElement catalogue(String key) {
        return catalogue.get(key);
    }

    /** the entry of a catalogue list whose field has this value; refused with 901 when none has */
    public JsonObject find(String kind, String field, String value) {
        for (JsonElement item : catalogue.getAsJsonArray(kind)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refusal(901, "任务不存在");
    }

    /** the money every reply that carries the user carries */
    public JsonObject money(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", user.balance);
        data.addProperty("today_income", user.todayIncome());
        data.addProperty("total_income", user.totalIncome);
        return data;
    }

    /**
     * Credits an award once: a second claim under the same key is refused with 901. Records the
     * income and returns {amount, balance, today_income, total_income}.
     */
    public JsonObject credit(User user, String claim, BigDecimal amount, String kind, String description) {
        if (!user.claims.add(claim)) {
            throw new Refusal(901, "该奖励已经领取过了");
        }
        user.incomes.add(new User.Income(kind, description, amount, System.currentTimeMillis()));
        user.balance = user.balance.add(amount);
        user.totalIncome = user.totalIncome.add(amount);
        JsonObject data = money(user);
        data.addProperty("amount", amount);
        return data;
    }

    /** one page of a list: {total, pages, size, pageSize, pageNum, list}; pages count from 1 */
    public JsonObject page(JsonArray items, int pageNum) {
        int pageSize = settings().get("page_size").getAsInt();
        pageNum = Math.max(pageNum, 1);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
            list.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.addProperty("pages", (items.size() + pageSize - 1) / pageSize);
        data.addProperty("size", list.size());
        data.addProperty("pageSize", pageSize);
        data.addProperty("pageNum", pageNum);
        data.add("list", list);
        return data;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            Route route = route(exchange.getRequestURI().getPath());
            if (route == null) {
                call.reply(404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object data;
            synchronized (this) {
                data = route.handle(call);
            }
            if (data != null) {
                call.json(200, "success", data);
            }
        } catch (Refusal refusal) {
            call.json(refusal.status, refusal.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.json(500, e.toString(), null);
        } finally {
            exchange.close();
        }
    }

    private Route route(String path) {
        if (routes.containsKey(path)) {
            return routes.get(path);
        }
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (entry.getKey().endsWith("/") && path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** One request: its parameters (query and url-encoded form body, UTF-8) and its reply. */
    public class Call {
        public final HttpExchange exchange;
        public final byte[] body;
        private final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** a parameter, "" when absent */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** a numeric parameter, 0 when absent or not a number */
        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** the user of the sid sent; an unknown sid is refused with 401 */
        public User user() {
            User user = sessions.get(param("sid"));
            if (user == null) {
                throw new Refusal(401, "登录已失效，请重新登录");
            }
            return user;
        }

        public void json(int status, String msg, Object data) throws IOException {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", status);
            reply.addProperty("msg", msg);
            reply.add("data", gson.toJsonTree(data));
            reply(200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }

        public void reply(int code, String contentType, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
