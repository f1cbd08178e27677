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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    /** Each part of the servers, registering its routes and keeping its own state. */
    final OrderApi orders;
    final WindowApi windows;
    final SeriesApi series;
    final ShopApi shop;
    private final Map<String, Handler> routes = new HashMap<>();

    /** One operation: the query (keys as sent) and the form fields; returns the envelope. */
    interface Handler {
        JsonObject handle(Map<String, String> query, Map<String, String> form);
    }

    private StandInServer(int port) throws IOException {
        store = new Store(Seed.load());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        DesignApi.register(this, store);
        orders = new OrderApi(this, store);
        windows = new WindowApi(this, store);
        series = new SeriesApi(this, store);
        shop = new ShopApi(this, store);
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

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a method, a path and the exact set of query keys it carries. */
    void route(String method, String path, String keys, Handler handler) {
        routes.put(key(method, path, keys.isEmpty() ? new TreeSet<>() : new TreeSet<>(java.util.Arrays.asList(keys.toLowerCase(Locale.ROOT).split(",")))), handler);
    }

    Handler routeHandler(String method, String path, String keys) {
        return routes.get(key(method, path, new TreeSet<>(java.util.Arrays.asList(keys.toLowerCase(Locale.ROOT).split(",")))));
    }

    private static String key(String method, String path, TreeSet<String> keys) {
        return method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT) + " " + keys;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = parse(read(exchange.getRequestBody()));
            TreeSet<String> keys = new TreeSet<>();
            for (String name : query.keySet()) {
                keys.add(name.toLowerCase(Locale.ROOT));
            }
            Handler handler = routes.get(key(exchange.getRequestMethod(), path, keys));
            JsonObject answer = handler == null
                    ? Envelope.error("未知的请求: " + exchange.getRequestMethod() + " " + path + " " + keys)
                    : handler.handle(query, form);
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

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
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
