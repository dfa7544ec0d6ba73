// Stand-in for the recipe service that FoodDetailActivity posts to, which can't be reached here:
// a small local HTTP server. It answers the form POST of "ids" (comma-separated) with
// {"list":[...]}, the recipes of those ids from its own data file (recipes.json beside this file),
// in the order asked; an unknown id adds nothing. It also stands in for the picture host: a GET of
// /web/<name> answers the bytes of web/<name> beside this file as image/jpeg (a placeholder picture
// for each recipe), any other name a 404. The app's addresses stay as written: runs and
// tests make this server the JVM's HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort).
package recipeservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class RecipeServer {
    public static final String PATH = "/public/getRecipeListByIds.shtml";
    private static final Path PICTURES = Path.of("stubs/recipeservice/web");

    private final Map<String, JsonElement> recipes = new HashMap<>();

    RecipeServer(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            for (JsonElement recipe : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("list")) {
                recipes.put(recipe.getAsJsonObject().get("id").getAsString(), recipe);
            }
        }
    }

    /**
     * Serves on 127.0.0.1 at the JVM's http.proxyPort; a server already bound there (started by
     * an earlier caller) is left serving.
     */
    public static void startAtProxyPort() throws IOException {
        RecipeServer service = new RecipeServer(Path.of("stubs/recipeservice/recipes.json"));
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", service::handle);
            server.start();
        } catch (BindException alreadyServing) {
            // the port is taken by a server started earlier in this JVM
        }
    }

    String answer(String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            JsonElement recipe = recipes.get(id.trim());
            if (recipe != null) {
                list.add(recipe);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        int status = 404;
        String path = exchange.getRequestURI().getPath();
        Path picture = path.startsWith("/web/") ? PICTURES.resolve(path.substring("/web/".length())) : null;
        if ("POST".equals(exchange.getRequestMethod()) && PATH.equals(path)) {
            String ids = "";
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && "ids".equals(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8))) {
                    ids = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                }
            }
            body = answer(ids).getBytes(StandardCharsets.UTF_8);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if ("GET".equals(exchange.getRequestMethod()) && picture != null && Files.isRegularFile(picture)) {
            body = Files.readAllBytes(picture);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
