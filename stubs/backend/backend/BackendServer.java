// Stand-in for the app's HTTP backend, which can't be had here: computes the five calls' answers
// from data.json and serves the PNGs beside it under /img/. Port 8080 unless args[0] says another.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private static final Path DIR = Paths.get("stubs", "backend");

    /** The served data; a test may change it, and load() reads the file again. */
    public volatile JsonObject data;
    /** The visits addRecord kept, each "userId,productId". */
    public final List<String> records = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.load();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public void load() throws IOException {
        data = new Gson().fromJson(Files.readString(DIR.resolve("data.json")), JsonObject.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path image = DIR.resolve(path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/img/") && Files.isRegularFile(image)) {
            send(exchange, "image/png", Files.readAllBytes(image));
            return;
        }
        JsonObject result = new JsonObject();
        try {
            result.add("data", answer(path.substring(1), query(exchange.getRequestURI().getRawQuery())));
            result.addProperty("code", 200);
            result.addProperty("msg", "ok");
        } catch (IllegalArgumentException refused) {
            result.addProperty("code", 400);
            result.addProperty("msg", refused.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String call, Map<String, String> query) {
        JsonArray products = data.getAsJsonArray("products");
        JsonObject answer = new JsonObject();
        switch (call) {
            case "getab":
                answer.add("ab", data.get("ab"));
                return answer;
            case "getHomeList":
                answer.add("bannerList", data.get("banners"));
                answer.add("rmList", select(products, "hot", 0));
                answer.add("jrtjList", select(products, "recommend", 0));
                answer.add("typeList", data.get("types"));
                return answer;
            case "getLoanTypes":
                answer.add("dataList", data.get("types"));
                answer.addProperty("dataCount", data.getAsJsonArray("types").size());
                return answer;
            case "getProductList":
                JsonArray matched = select(products, null, Integer.parseInt(query.get("type")));
                int page = Integer.parseInt(query.get("page"));
                if (page < 1) throw new IllegalArgumentException("pages start at 1");
                JsonArray pageList = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(page * 10, matched.size()); i++) {
                    pageList.add(matched.get(i));
                }
                answer.add("dataList", pageList);
                answer.addProperty("dataCount", matched.size());
                return answer;
            case "addRecord":
                int productId = Integer.parseInt(query.get("productId"));
                boolean known = false;
                for (JsonElement product : products) {
                    known |= product.getAsJsonObject().get("productId").getAsInt() == productId;
                }
                if (!known) throw new IllegalArgumentException("unknown product " + productId);
                records.add(query.get("userId") + "," + productId);
                System.out.println("visit: user '" + query.get("userId") + "' product " + productId);
                return null;
            default:
                throw new IllegalArgumentException("unknown call " + call);
        }
    }

    /** The products with the flag set (any, when flag is null) and of the type (any, when 0). */
    private static JsonArray select(JsonArray products, String flag, int typeId) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            if ((flag == null || product.get(flag).getAsBoolean()) && (typeId == 0 || product.get("typeId").getAsInt() == typeId)) {
                selected.add(product);
            }
        }
        return selected;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(rawQuery).split("&")) {
            query.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
