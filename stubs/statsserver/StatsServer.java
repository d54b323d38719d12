/* Stand-in for the app's stats server (https://stats.example), which can't be had here. */
package statsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Serves on loopback what the app asks of the stats server: POST add.php with the form
 * "id=1&url=<encoded url>" records the url's host, and GET list.php answers the JSON array of the
 * hosts recorded so far.
 * Run it alone with: java -cp target/classes statsserver.StatsServer [port]
 */
public final class StatsServer {
    public final HttpServer server;
    public final Set<String> hosts = new LinkedHashSet<>();

    public StatsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/add.php", this::add);
        server.createContext("/list.php", this::list);
        server.start();
    }

    /** The base URL to give the app's stats_server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void add(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String host = null;
        for (String field : body.split("&")) {
            try {
                if (field.startsWith("url=")) host = URI.create(URLDecoder.decode(field.substring(4), StandardCharsets.UTF_8)).getHost();
            } catch (IllegalArgumentException notUrl) {
                // Nothing to record.
            }
        }
        synchronized (hosts) {
            if (host != null) hosts.add(host);
        }
        answer(exchange, host != null ? 200 : 400, "");
    }

    private void list(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("[");
        synchronized (hosts) {
            for (String host : hosts) {
                json.append(json.length() > 1 ? "," : "").append('"').append(host.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        answer(exchange, 200, json.append(']').toString());
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stats server: " + new StatsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }
}
