// Stand-in for the ad config server that NetworkReceiver names (not served here): see the class comment.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad config server (the one NetworkReceiver names at http://203.0.113.10:5178/),
 * which no one serves here. It runs on this machine and answers the two calls of ListApiService
 * from a JSON file: {"packageName": {"config": {...ListModel...}, "localAds": [...]}}.
 * GET /getList?packageName=P gives P's config, GET /getLocalAds?packageName=P its local ads, an
 * unknown package 404. GET /files/NAME serves a file from the "files" folder beside the JSON (the
 * local ads' images); "${server}" in the JSON becomes this server's own address.
 * The app reaches it through the system property "ads.config.url" (ListApiService).
 * Run: java configserver.ConfigServer PORT [JSON file, default stubs/configserver/config.json]
 */
public class ConfigServer implements HttpHandler {
    public final HttpServer server;
    public final File file;

    public ConfigServer(int port, File file) throws IOException {
        this.file = file;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && !path.contains("..")) {
                File served = new File(new File(file.getAbsoluteFile().getParentFile(), "files"), path.substring(7));
                if (served.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(served.toPath()));
                    return;
                }
            } else if (path.equals("/getList") || path.equals("/getLocalAds")) {
                JsonObject root;
                try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                    root = JsonParser.parseReader(reader).getAsJsonObject();
                }
                JsonElement app = root.get(query(exchange, "packageName"));
                if (app != null && app.isJsonObject()) {
                    JsonElement answer = app.getAsJsonObject().get(path.equals("/getList") ? "config" : "localAds");
                    if (answer != null) {
                        String server = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                        String json = answer.toString().replace("${server}", server);
                        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File json = new File(args.length > 1 ? args[1] : "stubs/configserver/config.json");
        ConfigServer configServer = new ConfigServer(Integer.parseInt(args[0]), json);
        System.out.println("Config server stand-in at " + configServer.url() + " serving " + json
                + " (run the app with -D" + "ads.config.url=" + configServer.url() + ")");
    }
}
