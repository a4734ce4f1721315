// Stand-in for the app's backend server, which cannot be had: a small working replacement on the JDK's
// HTTP server with in-memory state, serving only the endpoints the app calls (see net.ApiService).
package com.dordevan.yijian.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users are made at their first login, one per device id; each login issues a new token. A credited
 * video pays 0.30 yuan (never past the 100 yuan withdraw line) while the user has rewards left today
 * (10 a day). A day with a credited video is a signed day of the 7-day sign-in cycle. Nobody is a
 * member. Answers are {"code":"0"|error,"msg":...,"data":...}.
 */
public class BackendServer {
    /**
     * Caps credited videos per calendar day and is the base of todayCorrectAdCount, e.g. 3 videos
     * today leaves 7.
     */
    public static final int DAILY_REWARDS = 10;
    public static final double VIDEO_PAY = 0.30;

    public static class User {
        public String userId;
        public String deviceId;
        public double balance;
        /**
         * Anchors the 7-day sign-in cycle, so the cycle is counted from creation day, not from a
         * fixed weekday.
         */
        public LocalDate created = LocalDate.now();
        /**
         * A day's key is present once any video is credited on it, even at zero pay, and that
         * presence alone marks the day signed.
         */
        public final Map<LocalDate, Integer> videosByDay = new HashMap<>();
        public final Map<LocalDate, Double> moneyByDay = new HashMap<>();
    }

    public static class Payout {
        public String userId;
        public double money;
        public long time;
    }

    public final Map<String, User> usersByDevice = new HashMap<>();
    /**
     * Every token ever issued stays here, so a user's earlier tokens keep working after a new
     * login.
     */
    public final Map<String, User> usersByToken = new HashMap<>();
    /**
     * Appended in time order for all users, so readers walk it from the end to list newest first.
     */
    public final List<Payout> payouts = new ArrayList<>();
    // Server-side switches sent to the app as they are; for each show flag 0 means shown.
    public final Map<String, Integer> config = new LinkedHashMap<>();
    // While false, every login is refused.
    public volatile boolean loginOpen = true;
    /**
     * Counts only logins that got past the open and device-id checks.
     */
    public int logins;

    private final Gson gson = new Gson();
    private HttpServer server;

    public BackendServer() {
        // All eight keys start at 0, so every ad and feature is shown and delayTime is 0.
        for (String key : new String[]{"showScreenAD", "showInnerAD", "showVideoAD", "showFeedAd", "showSign", "showBounced", "goPay", "delayTime"}) {
            config.put(key, 0);
        }
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public BackendServer start(int port) throws IOException {
        // Binds to loopback only; a backlog of 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/" catches every path, and route dispatches on the exact path.
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        // Reads the bound port, so it gives the real port even after start(0); call it only after
        // start.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        // The maps and lists are plain HashMaps, so all routing runs under this object's lock;
        // only JSON writing and sending happen outside it.
        synchronized (this) {
            try {
                answer = route(exchange);
            } catch (RuntimeException e) {
                // A RuntimeException becomes a code "500" body; String.valueOf turns a null
                // message into "null". An IOException still leaves the handler.
                answer = error("500", String.valueOf(e.getMessage()));
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The HTTP status is always 200; success or failure lives only in the body's code field.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/user/login")) {
            // Login and config are answered before the token check, since both must work without a
            // token.
            return login(read(exchange.getRequestBody()));
        }
        if (path.equals("/app/config")) {
            return ok(config);
        }
        // The Authorization header carries the bare token; a missing header gives null, which
        // matches no user and yields 401.
        User user = usersByToken.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            return error("401", "请先登录");
        }
        LocalDate today = LocalDate.now();
        switch (path) {
            case "/user/info":
                String asked = query(exchange, "userId");
                // An absent or empty userId, or the caller's own, is allowed; any other id is
                // refused.
                if (asked != null && !asked.isEmpty() && !asked.equals(user.userId)) {
                    return error("403", "无权查看该用户");
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userId", user.userId);
                info.put("memberStatus", "0");
                info.put("currentMoney", user.balance);
                info.put("signMoney", cycleMoney(user, today));
                info.put("todayCorrectAdCount", DAILY_REWARDS - user.videosByDay.getOrDefault(today, 0));
                return ok(info);
            case "/reward/seeVideo":
                // Checked before crediting: the 10th video of a day pays, the 11th is refused.
                if (user.videosByDay.getOrDefault(today, 0) >= DAILY_REWARDS) {
                    return error("1001", "今天的奖励次数已用完");
                }
                // Pay is capped at what is left below 100 and rounded to cents; e.g. balance 99.85
                // gives min(0.30, 0.15) = 0.15, and at 100 pay is 0.
                double pay = Math.round(Math.min(VIDEO_PAY, 100 - user.balance) * 100) / 100.0;
                // Rounded again so double drift does not build up in the balance.
                user.balance = Math.round((user.balance + pay) * 100) / 100.0;
                // Counted even when pay is 0, so a capped user still uses a daily reward and signs
                // the day.
                user.videosByDay.merge(today, 1, Integer::sum);
                user.moneyByDay.merge(today, pay, Double::sum);
                Payout payout = new Payout();
                payout.userId = user.userId;
                payout.money = pay;
                payout.time = System.currentTimeMillis();
                payouts.add(payout);
                return ok(money(pay));
            case "/reward/signList":
                List<Object> days = new ArrayList<>();
                // Lists the seven days of the current cycle; each day's money is rounded to cents
                // because summed doubles drift.
                LocalDate start = cycleStart(user, today);
                for (int i = 0; i < 7; i++) {
                    double money = user.moneyByDay.getOrDefault(start.plusDays(i), 0.0);
                    Map<String, Object> day = money(Math.round(money * 100) / 100.0);
                    day.put("signStatus", user.videosByDay.containsKey(start.plusDays(i)) ? 1 : 0);
                    days.add(day);
                }
                return ok(days);
            case "/reward/records":
                List<Object> records = new ArrayList<>();
                // Only this user's payouts, newest first, each as {"money": amount}.
                for (int i = payouts.size() - 1; i >= 0; i--) {
                    if (payouts.get(i).userId.equals(user.userId)) {
                        records.add(money(payouts.get(i).money));
                    }
                }
                return ok(records);
            case "/reward/barrage":
                List<Object> barrage = new ArrayList<>();
                // The newest 20 payouts across all users.
                for (int i = payouts.size() - 1; i >= 0 && barrage.size() < 20; i--) {
                    Payout p = payouts.get(i);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("iconPath", "");
                    // The name ends with the userId's last four characters, e.g. 100007 gives
                    // "0007"; Math.max guards ids shorter than four.
                    item.put("nikeName", "用户" + p.userId.substring(Math.max(0, p.userId.length() - 4)));
                    item.put("payMoney", p.money);
                    // Whole minutes since the payout, truncated.
                    item.put("payTime", (int) ((System.currentTimeMillis() - p.time) / 60000));
                    barrage.add(item);
                }
                return ok(barrage);
            default:
                return error("404", "no such endpoint: " + path);
        }
    }

    private Object login(String body) {
        // Gson gives null for an empty body, handled below; malformed JSON throws and comes back
        // as code "500".
        JsonObject params = gson.fromJson(body, JsonObject.class);
        String deviceId = params == null || !params.has("deviceId") || params.get("deviceId").isJsonNull()
                ? "" : params.get("deviceId").getAsString();
        // Checked before the device id, so a closed login answers 403 even to a request without
        // one.
        if (!loginOpen) {
            return error("403", "登录暂不可用");
        }
        if (deviceId.isEmpty()) {
            return error("400", "缺少设备标识");
        }
        User user = usersByDevice.get(deviceId);
        if (user == null) {
            user = new User();
            // Ids run from 100001 in creation order, since size is read before the new user is
            // added.
            user.userId = String.valueOf(100000 + usersByDevice.size() + 1);
            user.deviceId = deviceId;
            usersByDevice.put(deviceId, user);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        logins++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authorization", token);
        data.put("userId", user.userId);
        return ok(data);
    }

    /** The 7-day cycle that holds today, counted from the day the user was made. */
    private static LocalDate cycleStart(User user, LocalDate today) {
        // Whole days since creation, rounded down to a multiple of 7; e.g. 9 days after creation
        // gives 9 - 2 = 7, so the cycle covers days 7 to 13.
        long days = today.toEpochDay() - user.created.toEpochDay();
        return user.created.plusDays(days - days % 7);
    }

    private static double cycleMoney(User user, LocalDate today) {
        double sum = 0;
        LocalDate start = cycleStart(user, today);
        for (int i = 0; i < 7; i++) {
            sum += user.moneyByDay.getOrDefault(start.plusDays(i), 0.0);
        }
        // The cycle's total, rounded to cents, is what /user/info sends as signMoney.
        return Math.round(sum * 100) / 100.0;
    }

    private static Map<String, Object> money(double money) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("money", money);
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", "0");
        map.put("msg", "ok");
        map.put("data", data);
        return map;
    }

    /**
     * Error answers carry no data field.
     */
    private static Map<String, Object> error(String code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        // Splits the raw query on & and the first =, decoding only the value; the first matching
        // key wins, a key without = gives "" and an absent key gives null.
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the server alone: java ... BackendServer [port], default 8089 (the app's base_url). */
    public static void main(String[] args) throws IOException {
        // A first argument that is not a number throws NumberFormatException before the server
        // starts.
        BackendServer backend = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend at " + backend.baseUrl());
    }
}
