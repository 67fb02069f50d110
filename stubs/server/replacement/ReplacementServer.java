// Replacement for the servers the app calls (the video API, the Realtime Database REST tree and
// the install-offer list), which can't be reached here. It serves stubs/server/data.json.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/**
 * Serves, on 127.0.0.1:
 * <ul>
 * <li>GET /&lt;path&gt;.json: the JSON at that path of the data's "firebase" tree, as the
 * database's REST interface answers (array items by index; {@code null} when missing);
 * /apps.json is the offer list stored there under "apps".</li>
 * <li>GET /api/languages: the data's "languages" object.</li>
 * <li>GET /api/videos?page=&amp;search=&amp;language_id=&amp;...: the data's "videos" kept by
 * language_id and by search text in the name (when given and not empty), 10 to a page, pages
 * from 1: {"status":true,"page":p,"total_pages":n,"data":[...]}.</li>
 * <li>GET /videos/&lt;name&gt;.mp4: 256 KB of bytes made from the name.</li>
 * <li>GET /img/&lt;name&gt;.png: a 64x64 PNG of one colour made from the name.</li>
 * <li>GET /: "ok", the page the app's connection check asks for.</li>
 * </ul>
 * The data is read from the file in system property {@code replacement.data}, or else
 * {@code stubs/server/data.json}; {@code ${server}} in its strings becomes the base URL.
 */
public final class ReplacementServer {
    static final String DATA_PROPERTY = "replacement.data";
    static final String DEFAULT_DATA = "stubs/server/data.json";
    static final int PAGE_SIZE = 10;
    static final int VIDEO_BYTES = 256 * 1024;
    static final int IMAGE_SIZE = 64;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final JsonObject data;

    private ReplacementServer(HttpServer http, ExecutorService executor, JsonObject data) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.data = (JsonObject) withServer(data, baseUrl);
    }

    /**
     * Starts serving on 127.0.0.1 at the port (0: any free port).
     */
    public static ReplacementServer start(int port) throws IOException {
        JsonObject data = readData();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        final ReplacementServer server = new ReplacementServer(http, executor, data);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    server.answer(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /**
     * "http://127.0.0.1:&lt;port&gt;/".
     */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ReplacementServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private static JsonObject readData() throws IOException {
        Path path = Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
        Reader reader = new InputStreamReader(Files.newInputStream(path), StandardCharsets.UTF_8);
        try {
            return new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
    }

    /**
     * A copy of the JSON with "${server}" in every string replaced by the base URL.
     */
    private static JsonElement withServer(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withServer(entry.getValue(), baseUrl));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withServer(item, baseUrl));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace("${server}", baseUrl));
        }
        return element;
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain; charset=utf-8", "only GET\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/")) {
            send(exchange, 200, "text/plain; charset=utf-8", "ok\n".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/api/languages")) {
            sendJson(exchange, 200, data.get("languages"));
        } else if (path.equals("/api/videos")) {
            answerVideos(exchange, query(exchange.getRequestURI().getRawQuery()));
        } else if (path.startsWith("/videos/") && path.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", videoBytes(path));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path));
        } else if (path.endsWith(".json")) {
            sendJson(exchange, 200, firebaseAt(path.substring(0, path.length() - ".json".length())));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The subtree at a slash-separated path of the "firebase" tree, or null.
     */
    private JsonElement firebaseAt(String path) {
        JsonElement node = data.get("firebase");
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || node == null) {
                continue;
            }
            if (node.isJsonObject()) {
                node = node.getAsJsonObject().get(segment);
            } else if (node.isJsonArray() && segment.matches("\\d{1,9}")) {
                JsonArray array = node.getAsJsonArray();
                int index = Integer.parseInt(segment);
                node = index < array.size() ? array.get(index) : null;
            } else {
                node = null;
            }
        }
        return node;
    }

    private void answerVideos(HttpExchange exchange, Map<String, String> query) throws IOException {
        int page;
        try {
            page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            JsonObject error = new JsonObject();
            error.addProperty("status", false);
            error.addProperty("message", "page must be a number from 1");
            sendJson(exchange, 400, error);
            return;
        }
        String language = query.get("language_id");
        String search = query.get("search");

        JsonArray matching = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (language != null && !language.isEmpty()
                    && !language.equals(video.get("language_id").getAsString())) {
                continue;
            }
            if (search != null && !search.isEmpty()
                    && !video.get("name").getAsString().toLowerCase().contains(search.toLowerCase())) {
                continue;
            }
            matching.add(video);
        }

        JsonArray pageData = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            pageData.add(matching.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("page", page);
        answer.addProperty("total_pages", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.add("data", pageData);
        sendJson(exchange, 200, answer);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        if (rawQuery == null) {
            return values;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    private static long seedOf(String name) {
        CRC32 crc = new CRC32();
        crc.update(name.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    /**
     * VIDEO_BYTES bytes, always the same for the same name.
     */
    static byte[] videoBytes(String name) {
        byte[] bytes = new byte[VIDEO_BYTES];
        new Random(seedOf(name)).nextBytes(bytes);
        return bytes;
    }

    /**
     * A PNG of one colour, always the same for the same name.
     */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color((int) (seedOf(name) & 0xFFFFFF)));
        graphics.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        String text = body == null ? "null" : body.toString();
        send(exchange, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A length of 0 would mean a chunked answer to HttpServer; -1 means no body.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
