// A stand-in for the content API server, which can't be had here; it is not the real server.
// It answers GET /api.php?action=channels with {"app_name", "version", "channels"}, the channels
// being the JSON array in the catalogue file given at start, read again on every request.
// Any other action is a 400. Run: java stubs/ContentApiStub.java <catalogue.json> [port]
// (port 0 takes a free one); it prints the base URL it listens on, on this machine only.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class ContentApiStub {
    public static void main(String[] args) throws IOException {
        Path catalogue = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"GET only\"}");
            } else if (query != null && Arrays.asList(query.split("&")).contains("action=channels")) {
                String channels = Files.readString(catalogue, StandardCharsets.UTF_8).trim();
                if (!channels.startsWith("[")) {
                    send(exchange, 500, "{\"error\":\"the catalogue is not a JSON array\"}");
                } else {
                    send(exchange, 200, "{\"app_name\":\"DraroVio\",\"version\":\"1.0\",\"channels\":" + channels + "}");
                }
            } else {
                send(exchange, 400, "{\"error\":\"unknown action\"}");
            }
        });
        server.start();
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/");
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
