// Stand-in for the pins API and the GIF API: one HTTP server on 127.0.0.1
// that answers from stubs/api/data.json and serves the pins' images from stubs/api/images.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    private static final Path DIR = Path.of("stubs", "api");
    private static final List<String> RATINGS = Arrays.asList("g", "pg", "pg-13", "r");

    /** Starts the server on the given port of 127.0.0.1, or on a free one for 0. */
    public static HttpServer start(int port) throws IOException {
        JsonObject data = new JsonParser().parse(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, JsonObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // No key or token value is checked here, while the real GIF and pins services refuse a
        // request without a valid one.
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
        JsonObject answer = new JsonObject();
        JsonArray found = new JsonArray();
        if (path.matches("/images/\\w+\\.png") && Files.exists(DIR.resolve(path.substring(1)))) {
            send(exchange, "image/png", Files.readAllBytes(DIR.resolve(path.substring(1))));
            return;
        } else if (path.matches("/v1/gifs/(trending|search)")) {
            // Search keeps the items whose title or tags hold every word of q.
            String[] words = parts[3].equals("search") ? query.get("q").toLowerCase().split("\\s+") : new String[0];
            int rating = RATINGS.indexOf(query.get("rating"));
            for (JsonElement gif : data.getAsJsonArray("gifs")) {
                JsonObject item = gif.getAsJsonObject();
                String text = (item.get("title") + " " + item.get("tags")).toLowerCase();
                boolean matches = RATINGS.indexOf(item.get("rating").getAsString()) <= rating;
                for (String word : words) {
                    matches &= text.contains(word);
                }
                if (matches) {
                    found.add(item);
                }
            }
            // The GIF answer holds data alone, without the pagination and meta objects the real
            // GIF service sends.
            answer.add("data", page(found, Integer.parseInt(query.getOrDefault("offset", "0")), limit));
        } else if (path.matches("/v1/boards/[^/]+/pins/?")) {
            for (JsonElement pin : data.getAsJsonArray("pins")) {
                if (pin.getAsJsonObject().get("board").getAsString().equals(parts[3])) {
                    found.add(pin);
                }
            }
            // A cursor is the offset of the page that it opens.
            int cursor = Integer.parseInt(query.getOrDefault("cursor", "0"));
            answer.add("data", page(found, cursor, limit));
            JsonObject page = new JsonObject();
            page.addProperty("cursor", cursor + limit < found.size() ? String.valueOf(cursor + limit) : null);
            answer.add("page", page);
        } else if (path.matches("/v1/pins/[^/]+/?")) {
            for (JsonElement pin : data.getAsJsonArray("pins")) {
                if (pin.getAsJsonObject().get("id").getAsString().equals(parts[3])) {
                    answer.add("data", pin);
                }
            }
        }
        if (answer.size() == 0) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        send(exchange, "application/json", answer.toString().replace("{host}", host).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray page(JsonArray items, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }
}
