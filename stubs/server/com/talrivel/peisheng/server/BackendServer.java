/*
 * Stand-in for the app's backend, which can't be had here. It serves the API that
 * util.RetrofitUtil.DemoApi declares (signed form POSTs), the STS call of VidStsUtils, the live
 * vendor's playback token call of CourseDetailAliyunActivity and plain file
 * downloads (update APK, lesson media, images) on 127.0.0.1, from the seed file beside it
 * (stubs/server/seed.json), and keeps what the app posts for as long as it runs.
 */
package com.talrivel.peisheng.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talrivel.peisheng.constant.Address;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class BackendServer {
    public static final String SEED = "stubs/server/seed.json";

    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, Object>> api = new HashMap<>();
    private final Gson gson = new Gson();

    public BackendServer() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        Routes.register(this);
    }

    /**
     * Starts a server on a free port of 127.0.0.1 and points the app's hosts at it.
     */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        String base = backend.base();
        // The six host fields are all pointed at this local server, so requests the app builds
        // from them stay on this machine instead of reaching the app's real backend.
        Address.HOST = base;
        Address.EXAMHOST = base;
        Address.SNSHOST = base;
        Address.IMAGE = "http://127.0.0.1:" + backend.port();
        Address.IMGHOST = base;
        Address.PLAYBACK_HOST = base;
        return backend;
    }

    /**
     * Where the app reaches this server, with a trailing slash.
     */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String method, Function<Map<String, String>, Object> handler) {
        api.put(method, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        if (path.startsWith("/files/")) {
            body = Routes.file(this, name);
            type = "application/octet-stream";
            if (body == null) {
                code = 404;
                body = new byte[0];
            }
        } else if (path.equals("/openapi/playback/getPlayerToken")) {
            body = gson.toJson(CourseRoutes.playbackToken(this, parseForm(exchange))).getBytes(StandardCharsets.UTF_8);
        } else if (api.containsKey(name)) {
            Map<String, String> form = parseForm(exchange);
            Object answer = signed(form) ? api.get(name).apply(form) : fail("签名错误");
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            body = gson.toJson(fail("没有这个接口: " + path)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The request's fields, from its query and its url-encoded or multipart body; the names of
     * uploaded files, one a line, under "files".
     */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), contentType.substring(contentType.indexOf("boundary=") + 9), form);
            return form;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = (query == null ? "" : query + "&") + new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void parseMultipart(String body, String boundary, Map<String, String> form) {
        StringBuilder files = new StringBuilder();
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                files.append(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")).append('\n');
            } else {
                form.put(name, value);
            }
        }
        form.put("files", files.toString());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The sign the app makes: MD5 of "key=value&" over the sorted fields but sign and token, then
     * "privateKey=" and the shared key. The STS call sends its time stamp as "timestamps".
     */
    private boolean signed(Map<String, String> form) {
        TreeMap<String, String> fields = new TreeMap<>(form);
        String sign = fields.remove("sign");
        fields.remove("token");
        fields.remove("files");
        if (fields.containsKey("timestamps")) {
            fields.put("timeStamp", fields.remove("timestamps"));
        }
        StringBuilder text = new StringBuilder();
        fields.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        text.append("privateKey=").append(data.get("privateKey").getAsString());
        return md5(text.toString()).equals(sign);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject ok(Object entity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "成功");
        answer.add("entity", entity instanceof JsonElement ? (JsonElement) entity : new Gson().toJsonTree(entity));
        return answer;
    }

    static JsonObject okMessage(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /**
     * The seeded object of list `name` whose `key` equals value, or null.
     */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement element : list(name)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Runs the server alone until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start();
        System.out.println("backend stand-in on " + Address.HOST);
    }
}
