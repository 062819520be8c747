// Stand-in for the studio's account server (the hosts NetworkService and SHUtils name): an HTTP
// server on a free loopback port that answers login (visitor / mobile / hykb / tap), sms/register,
// sms/registerApp, refreshToken, id/cert, bindByType and GET version/auth/sister?v= in the
// {code,msg,data} form. Users and issued SMS codes live in memory; a code is printed when "sent".
package studio.account;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class AccountServer {
    private static final String PHONE = "^1[3-9]\\d{9}$";
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    /** Users by user_id, as login answers them. */
    public final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, String> sdkUsers = new HashMap<>();
    /** Issued SMS codes by phone number. */
    public final Map<String, String> codes = new HashMap<>();
    /** App versions for which version/auth/sister answers is_auth true. */
    public final Set<String> authorizedVersions = new HashSet<>();
    private int lastUserId = 100000;

    private static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to point the app's requests at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> params = new HashMap<>();
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, Object> body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            if (body != null) {
                params.putAll(body);
            }
        }
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = answer(exchange.getRequestURI().getPath(), params);
            reply.put("code", 0);
            reply.put("msg", "");
            reply.put("data", data);
        } catch (Refused refused) {
            reply.put("code", refused.code);
            reply.put("msg", refused.getMessage());
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString();
    }

    private Object answer(String path, Map<String, Object> p) throws Refused {
        switch (path) {
            case "/login":
                return login(p);
            case "/sms/register":
            case "/sms/registerApp":
                String mobile = text(p, "mobile");
                if (!mobile.matches(PHONE)) {
                    throw new Refused(1, "手机号格式有误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("AccountServer: SMS code for " + mobile + " is " + code);
                return new HashMap<>();
            case "/refreshToken":
                for (Map<String, Object> user : users.values()) {
                    if (user.get("refresh_token").equals(text(p, "refresh_token"))) {
                        user.put("token", UUID.randomUUID().toString());
                        Map<String, Object> token = new HashMap<>();
                        token.put("token", user.get("token"));
                        return token;
                    }
                }
                throw new Refused(401, "登录已过期，请重新登录");
            case "/id/cert":
                if (text(p, "id_name").isEmpty() || !text(p, "id_number").matches("\\d{17}[\\dXx]")) {
                    throw new Refused(1, "身份信息有误");
                }
                return new HashMap<>();
            case "/bindByType":
                checkCode(text(p, "mobile"), text(p, "code"));
                return new HashMap<>();
            case "/version/auth/sister":
                Map<String, Object> auth = new HashMap<>();
                auth.put("is_auth", authorizedVersions.contains(text(p, "v")));
                return auth;
            default:
                throw new Refused(404, "no such method: " + path);
        }
    }

    private void checkCode(String mobile, String code) throws Refused {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw new Refused(1, "验证码错误");
        }
        codes.remove(mobile);
    }

    private Map<String, Object> login(Map<String, Object> p) throws Refused {
        String type = text(p, "type");
        Map<String, Object> user;
        switch (type) {
            case "visitor":
                user = users.get(text(p, "user_id"));
                if (user == null) {
                    user = newUser("");
                }
                break;
            case "mobile":
                String mobile = text(p, "mobile");
                checkCode(mobile, text(p, "code"));
                user = null;
                for (Map<String, Object> known : users.values()) {
                    if (mobile.equals(known.get("phone"))) {
                        user = known;
                    }
                }
                if (user == null) {
                    user = newUser(mobile);
                }
                break;
            case "hykb":
            case "tap":
                if (text(p, "access_token").isEmpty()) {
                    throw new Refused(1, "授权已失效");
                }
                String key = type + ":" + text(p, "hykb".equals(type) ? "hao_uid" : "key");
                user = users.get(sdkUsers.get(key));
                if (user == null) {
                    user = newUser("");
                    sdkUsers.put(key, (String) user.get("user_id"));
                }
                break;
            default:
                throw new Refused(1, "unknown login type: " + type);
        }
        user.put("token", UUID.randomUUID().toString());
        user.put("refresh_token", UUID.randomUUID().toString());
        return user;
    }

    private Map<String, Object> newUser(String phone) {
        Map<String, Object> user = new LinkedHashMap<>();
        String id = String.valueOf(++lastUserId);
        user.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        user.put("is_cert", 0);
        user.put("login_str", "");
        user.put("phone", phone);
        user.put("user_id", id);
        user.put("wechat_openid", 0);
        users.put(id, user);
        return user;
    }
}
