package com.elvomex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's REST back end (it can't be had): a small in-process HTTP server on
 * 127.0.0.1 that answers the app's endpoints from the state in {@link StubData}. Every reply is
 * the envelope {errno, errmsg, data}; a missing or unknown token gets errno 401. Uploaded pictures
 * are served at the url that the upload returned.
 */
public final class StubServer {
    /** Answers one request; the returned value becomes "data" (or the whole envelope, see {@link Top}). */
    public interface Route {
        Object handle(Req req);
    }

    /** Thrown by a route: the reply carries this errno and errmsg. */
    public static class Fail extends RuntimeException {
        final int errno;

        public Fail(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    /** A reply whose fields stand at the top level of the envelope, beside errno and errmsg. */
    public static class Top {
        final Map<String, Object> fields = new LinkedHashMap<>();

        public Top put(String key, Object value) {
            fields.put(key, value);
            return this;
        }
    }

    /** One request: path, query, JSON body, and the signed-in account. */
    public static class Req {
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        /** the token header, and the account it signs in (null when unknown) */
        public String token;
        public JsonObject account;

        Req(String path, Map<String, String> query, byte[] raw, String contentType) {
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            JsonObject parsed = null;
            if (this.contentType.contains("json") && raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                parsed = e.isJsonObject() ? e.getAsJsonObject() : null;
            }
            this.body = parsed;
        }

        /** A query or body value as a string, or null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** Like {@link #param} but refuses the request with errno 402 when the value is missing or empty. */
        public String need(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                throw new Fail(402, "参数不能为空: " + name);
            }
            return v;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final java.util.Set<String> PUBLIC = new java.util.HashSet<>();
    private static HttpServer server;
    static String baseUrl;

    /** Registers a route for "room/..." (method is not checked). Registering one path twice is an error. */
    public static void route(String path, Route route) {
        if (ROUTES.put(path, route) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    /** A route that needs no token. */
    public static void publicRoute(String path, Route route) {
        route(path, route);
        PUBLIC.add(path);
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 (any free port), seeds the data and sets the
     * system property baipuwang.baseUrl that the app's ServerConfig reads. Returns the base URL.
     */
    public static synchronized String start() {
        if (server == null) {
            CoreRoutes.register();
            ReserveRoutes.register();
            PayRoutes.register();
            MemberRoutes.register();
            SettingRoutes.register();
            StubData.reset();
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/prod-api/";
        }
        System.setProperty("baipuwang.baseUrl", baseUrl);
        return baseUrl;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/prod-api/", "");
            byte[] file = MemberRoutes.files.get(path);
            if (file != null) {
                send(ex, String.valueOf(URLConnection.guessContentTypeFromName(path)), file);
                return;
            }
            Route route = ROUTES.get(path);
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            Req req = new Req(path, parseQuery(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            Object data;
            synchronized (StubData.class) {
                req.token = ex.getRequestHeaders().getFirst("token");
                req.account = req.token == null ? null : StubData.tokens.get(req.token);
                if (req.account == null && !PUBLIC.contains(path)) {
                    throw new Fail(401, "登录已过期，请重新登录");
                }
                data = route.handle(req);
            }
            envelope.put("errno", 200);
            envelope.put("errmsg", "成功");
            if (data instanceof Top) {
                envelope.putAll(((Top) data).fields);
            } else {
                envelope.put("data", data);
            }
        } catch (Fail f) {
            envelope.put("errno", f.errno);
            envelope.put("errmsg", f.getMessage());
        } catch (RuntimeException e) {
            envelope.put("errno", 500);
            envelope.put("errmsg", "服务器错误: " + e);
        }
        send(ex, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String contentType, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
