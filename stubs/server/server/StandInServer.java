/*
 * Stand-in for the app's servers (the design server, later the shop server and the file
 * upload), which can't be had here. A small HTTP server on this machine that answers in the
 * app's envelope (IResponse: Result, Error, SingleValues, ItemValues, ListValues), routing by
 * method, path and the set of query keys present, and keeping its state in memory.
 * Start: StandInServer.start(port) (0 = a free port), or main(args) with the port as argument.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    /** Each part of the servers, registering its routes and keeping its own state. */
    final DesignApi design;
    final OrderApi orders;
    final WindowApi windows;
    final SeriesApi series;
    final ShopApi shop;
    final CircleApi circle;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Operations that take a multipart/form-data body (file uploads). */
    private final Map<String, PartsHandler> partRoutes = new HashMap<>();
    /** Folders served as plain files: a path prefix (lower case, ending in "/") and its folder. */
    private final Map<String, Path> folders = new LinkedHashMap<>();

    /** One operation: the query (keys as sent) and the form fields; returns the envelope. */
    interface Handler {
        JsonObject handle(Map<String, String> query, Map<String, String> form);
    }

    /** One operation on a multipart/form-data body: the query and the parts; returns the envelope. */
    interface PartsHandler {
        JsonObject handle(Map<String, String> query, List<Part> parts);
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        /** The part's filename, or null for a plain field. */
        final String fileName;
        final String contentType;
        final byte[] body;

        Part(String name, String fileName, String contentType, byte[] body) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private StandInServer(int port) throws IOException {
        store = new Store(Seed.load());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        design = DesignApi.register(this, store);
        orders = new OrderApi(this, store);
        windows = new WindowApi(this, store);
        series = new SeriesApi(this, store);
        shop = new ShopApi(this, store);
        circle = new CircleApi(this, store);
        http.createContext("/", this::serve);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** The community's state, for what a test sets up on its own. */
    public CircleApi circle() {
        return circle;
    }

    /** The verification code last sent to a phone (type 1 register, 2 reset), as the log shows it. */
    public String verificationCode(String phone, int type) {
        return design.lastCode(phone, String.valueOf(type));
    }

    /** The shop server's part (tests place buyers' orders through it). */
    public ShopApi shop() {
        return shop;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a method, a path and the exact set of query keys it carries. */
    void route(String method, String path, String keys, Handler handler) {
        routes.put(key(method, path, keys.isEmpty() ? new TreeSet<>() : new TreeSet<>(java.util.Arrays.asList(keys.toLowerCase(Locale.ROOT).split(",")))), handler);
    }

    /** Registers a handler for a multipart/form-data request (method, path, exact set of query keys). */
    void routeParts(String method, String path, String keys, PartsHandler handler) {
        partRoutes.put(key(method, path, keys.isEmpty() ? new TreeSet<>() : new TreeSet<>(java.util.Arrays.asList(keys.toLowerCase(Locale.ROOT).split(",")))), handler);
    }

    /** Serves GET <prefix>/<rest> (prefix matched without regard to case) as the file <folder>/<rest>. */
    void serveFiles(String prefix, Path folder) {
        folders.put(prefix.toLowerCase(Locale.ROOT).replaceAll("/+$", "") + "/", folder.toAbsolutePath().normalize());
    }

    Handler routeHandler(String method, String path, String keys) {
        return routes.get(key(method, path, keys.isEmpty() ? new TreeSet<>() : new TreeSet<>(java.util.Arrays.asList(keys.toLowerCase(Locale.ROOT).split(",")))));
    }

    private static String key(String method, String path, TreeSet<String> keys) {
        return method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT) + " " + keys;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if ("GET".equalsIgnoreCase(exchange.getRequestMethod()) && serveFile(exchange, path)) {
                return;
            }
            // A request on a session that has ended (the app sends the login's token as the header
            // "token"): Result -1 when the account was closed, -2 when it logged in elsewhere, with
            // the time of that login in SingleValues.
            String ended = store.endedSession(exchange.getRequestHeaders().getFirst("token"));
            if (ended != null) {
                JsonObject answer = Envelope.error(ended.isEmpty() ? "登录已失效，请重新登录" : "您的账号已在另一台设备登录");
                answer.addProperty("Result", ended.isEmpty() ? -1 : -2);
                answer.addProperty("SingleValues", ended);
                send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            TreeSet<String> keys = new TreeSet<>();
            for (String name : query.keySet()) {
                keys.add(name.toLowerCase(Locale.ROOT));
            }
            JsonObject answer;
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                PartsHandler handler = partRoutes.get(key(exchange.getRequestMethod(), path, keys));
                answer = handler == null
                        ? Envelope.error("未知的请求: " + exchange.getRequestMethod() + " " + path + " " + keys)
                        : handler.handle(query, parts(body, contentType));
            } else {
                Map<String, String> form = parse(new String(body, StandardCharsets.UTF_8));
                Handler handler = routes.get(key(exchange.getRequestMethod(), path, keys));
                answer = handler == null
                        ? Envelope.error("未知的请求: " + exchange.getRequestMethod() + " " + path + " " + keys)
                        : handler.handle(query, form);
            }
            send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 200, GSON.toJson(Envelope.error(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Answers a GET under one of the served folders with the file's bytes (404 when missing). */
    private boolean serveFile(HttpExchange exchange, String path) throws IOException {
        for (Map.Entry<String, Path> folder : folders.entrySet()) {
            if (!path.toLowerCase(Locale.ROOT).startsWith(folder.getKey())) {
                continue;
            }
            Path file = folder.getValue().resolve(path.substring(folder.getKey().length())).normalize();
            if (!file.startsWith(folder.getValue()) || !Files.isRegularFile(file)) {
                byte[] missing = "not found".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(404, missing.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(missing);
                }
                return true;
            }
            String type = Files.probeContentType(file);
            byte[] bytes = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return true;
        }
        return false;
    }

    /** The parts of a multipart/form-data body; an empty part name is accepted. */
    static List<Part> parts(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String boundary = null;
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replaceAll("^\"|\"$", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-type")) {
                    type = value;
                } else if (header.equals("content-disposition")) {
                    name = dispositionValue(value, "name");
                    fileName = dispositionValue(value, "filename");
                }
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int dataStart = headersEnd + 4;
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
            parts.add(new Part(name == null ? "" : name, fileName, type, data));
            at = next;
        }
        return parts;
    }

    private static String dispositionValue(String disposition, String name) {
        for (String param : disposition.split(";")) {
            String p = param.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                return p.substring(eq + 1).trim().replaceAll("^\"|\"$", "");
            }
        }
        return null;
    }

    private static int skipLine(byte[] body, int from) {
        for (int i = from; i < body.length - 1; i++) {
            if (body[i] == '\r' && body[i + 1] == '\n') {
                return i + 2;
            }
        }
        return body.length;
    }

    private static int indexOf(byte[] body, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= body.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (body[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Query strings and url-encoded forms; names keep their case, lookups ignore it. */
    static Map<String, String> parse(String raw) {
        Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int at = pair.indexOf('=');
            String name = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8);
            String value = at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8);
            values.put(name, value);
        }
        return values;
    }

    /** The app's answer envelope. */
    static final class Envelope {
        private Envelope() {
        }

        static JsonObject ok() {
            JsonObject answer = new JsonObject();
            answer.addProperty("Result", 1);
            answer.addProperty("Error", "");
            answer.add("SingleValues", JsonNull.INSTANCE);
            answer.add("ItemValues", JsonNull.INSTANCE);
            answer.add("ListValues", new com.google.gson.JsonArray());
            return answer;
        }

        static JsonObject item(JsonElement item) {
            JsonObject answer = ok();
            answer.add("ItemValues", item);
            return answer;
        }

        static JsonObject list(JsonElement list) {
            JsonObject answer = ok();
            answer.add("ListValues", list);
            return answer;
        }

        static JsonObject single(String value) {
            JsonObject answer = ok();
            answer.addProperty("SingleValues", value);
            return answer;
        }

        static JsonObject error(String message) {
            JsonObject answer = ok();
            answer.addProperty("Result", 0);
            answer.addProperty("Error", message);
            return answer;
        }
    }
}
