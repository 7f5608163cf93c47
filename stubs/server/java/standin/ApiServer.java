/*
 * Stand-in for the app's servers, which can't be had here: the cloud API that ServiceFactory
 * reaches (base path /v/ap.2.0/; plain HTTP on a free port, and HTTPS on port 443 for the account
 * calls that SchemeConvertInterceptor moves there, with the certificate that the app's asset
 * xiaomaiguangfu_official.pem pins) and the update server of UpdateServiceFactory. It runs on
 * 127.0.0.1, keeps its state in memory starting from state.json beside it, and computes each
 * answer from that state and the request. Codes that the real server would send by SMS or e-mail
 * are kept; sentCode(to) reads them, as a user reads his phone or mailbox.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** Answers one call: the result bean as JSON. */
    interface Route {
        JSONObject answer(Call call) throws Exception;
    }

    /** One request: its parameters (query and form) and the user its token names. */
    static class Call {
        final Map<String, String> params;
        final JSONObject user;
        final byte[] body;

        Call(Map<String, String> params, JSONObject user, byte[] body) {
            this.params = params;
            this.user = user;
            this.body = body;
        }

        String text(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        long number(String key) {
            try {
                return Long.parseLong(text(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double decimal(String key) {
            try {
                return Double.parseDouble(text(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String key) {
            return params.containsKey(key) && !params.get(key).isEmpty();
        }
    }

    static final String API_PATH = "/v/ap.2.0/";
    /** The account calls that the server takes only under /cust/ with the customer code. */
    private static final String[] CUST_CALLS = {"login", "reg_by_email", "reg_by_phone", "sms_reg_confirm",
            "find_pwd_by_phone", "sms_login_confirm", "find_pwd_by_email", "modify_by_email", "modify_by_phone"};
    private static final String CUSTOMER = "006";

    final JSONObject state;
    final Map<String, Route> routes = new HashMap<>();
    /** Routes that answer a user's own data: without a valid token they answer "token invalid". */
    final Map<String, Boolean> needsUser = new HashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    /** Calls being answered, and when the last answer went out: how tests tell that the app is idle. */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    public volatile long lastAnswer;
    /** The address of every call, query included, as a server's request log keeps it. */
    public final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    private HttpServer http;
    private HttpsServer https;

    public ApiServer() {
        try (InputStream in = ApiServer.class.getResourceAsStream("state.json")) {
            state = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new UserApi(this);
        new DeviceApi(this, new PlantApi(this));
    }

    /** Starts the API and update server on a free port, and the HTTPS server on port 443, which one run at a time can hold. */
    public ApiServer start() throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/", this::handle);
        http.start();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = ApiServer.class.getResourceAsStream("vendor.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
    }

    /** The API base to save under the pref DEBUG_API. */
    public String apiBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API_PATH;
    }

    /** The update server address to save under the pref CHECK_API. */
    public String updateBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last code sent to this phone number or e-mail address, or null. */
    public String sentCode(String to) {
        return codes.get(to);
    }

    /** The stored record of the user with this account name, e-mail or phone, or null. */
    public JSONObject user(String account) {
        for (Object o : state.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (account.equals(user.getString("usrname")) || account.equalsIgnoreCase(user.getString("email"))
                    || account.equals(user.getString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    JSONObject userById(long uid) {
        return find("users", "uid", uid);
    }

    public JSONObject find(String table, String key, Object value) {
        for (Object o : state.getJSONArray(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    JSONArray table(String name) {
        return state.getJSONArray(name);
    }

    long nextId(String table, String key) {
        long max = 0;
        for (Object o : table(table)) {
            max = Math.max(max, ((JSONObject) o).getLongValue(key));
        }
        return max + 1;
    }

    String newCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        return code;
    }

    String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        return token;
    }

    void add(String path, boolean user, Route route) {
        routes.put(path, route);
        needsUser.put(path, user);
    }

    static JSONObject ok() {
        return result(1);
    }

    static JSONObject result(int code) {
        JSONObject answer = new JSONObject();
        answer.put("result", code);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            log.add(exchange.getRequestURI().toString());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(exchange, 200, files.get(path.substring(7)), "image/jpeg");
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String name = path.startsWith(API_PATH) ? path.substring(API_PATH.length()) : path;
            String last = name.substring(name.lastIndexOf('/') + 1);
            boolean custCall = false;
            for (String call : CUST_CALLS) {
                custCall |= call.equals(last) && name.startsWith("user/") || name.equals("cust/user/" + call);
            }
            if (custCall) {
                if (!name.startsWith("cust/") || !CUSTOMER.equals(params.get("cust"))) {
                    send(exchange, 404, "no such call for this customer".getBytes(StandardCharsets.UTF_8), "text/plain");
                    return;
                }
                name = name.substring(5);
            }
            Route route = routes.get(name);
            if (route == null) {
                send(exchange, 404, ("no such call: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            JSONObject user = null;
            String token = exchange.getRequestHeaders().getFirst("token");
            String uid = exchange.getRequestHeaders().getFirst("uid");
            if (token != null) {
                user = uid == null ? find("users", "token", token) : userById(Long.parseLong(uid));
                if (user != null && !token.equals(user.getString("token"))) {
                    // a stale token names no one; calls that need no user (a login) still answer
                    user = null;
                }
            }
            if (user == null && needsUser.get(name)) {
                sendJson(exchange, result(2));
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = route.answer(new Call(params, user, body));
            }
            sendJson(exchange, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void sendJson(HttpExchange exchange, JSONObject answer) throws IOException {
        send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
