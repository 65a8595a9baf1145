// A stand-in for the media relay (SITE_ORIGIN of ChannelPlayerActivity), which can't be had here;
// it is not the real relay and transcodes nothing.
//   GET /api/probe?src=URL[&hdr=JSON]: fetches src with the hdr headers and answers
//       {"appPlayable": true} when src answers 2xx and its first byte is the MPEG-TS sync byte
//       (0x47), {"appPlayable": false} otherwise.
//   GET /api/transcode?src=URL[&hdr=JSON]: passes the src stream through as video/mp2t.
// Run: java stubs/MediaRelayStub.java [port] (port 0 takes a free one); it prints its origin.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaRelayStub {
    private static final Pattern HEADER = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/probe", exchange -> {
            boolean playable = false;
            try {
                HttpURLConnection source = open(query(exchange));
                int status = source.getResponseCode();
                if (status >= 200 && status < 300) {
                    try (InputStream in = source.getInputStream()) {
                        playable = in.read() == 0x47;
                    }
                }
                source.disconnect();
            } catch (IOException | IllegalArgumentException e) {
                playable = false;
            }
            byte[] body = ("{\"appPlayable\":" + playable + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/api/transcode", exchange -> {
            try {
                HttpURLConnection source = open(query(exchange));
                try (InputStream in = source.getInputStream()) {
                    exchange.getResponseHeaders().set("Content-Type", "video/mp2t");
                    exchange.sendResponseHeaders(200, 0);
                    try (OutputStream out = exchange.getResponseBody()) {
                        in.transferTo(out);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                exchange.sendResponseHeaders(502, -1);
                exchange.close();
            }
        });
        server.start();
        System.out.println("http://localhost:" + server.getAddress().getPort());
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Opens src with each header of the flat JSON object hdr set on the request. */
    static HttpURLConnection open(Map<String, String> params) throws IOException {
        String src = params.get("src");
        if (src == null) throw new IllegalArgumentException("src is missing");
        HttpURLConnection connection = (HttpURLConnection) URI.create(src).toURL().openConnection();
        connection.setConnectTimeout(5_000);
        connection.setReadTimeout(10_000);
        Matcher header = HEADER.matcher(params.getOrDefault("hdr", ""));
        while (header.find()) {
            connection.setRequestProperty(unescape(header.group(1)), unescape(header.group(2)));
        }
        return connection;
    }

    static String unescape(String json) {
        return json.replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\");
    }
}
