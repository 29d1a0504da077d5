// Stand-in for the hosts the app talks to, none of which can be had here: the back end
// http://api.example (both HTTP stacks, see Api) and the page and media hosts http://app.example,
// http://app-host.example and http://media.example (a generated HTML page, or a tiny PNG for image
// paths). The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), with no URL changed.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StubServer {

    static final Set<String> MEDIA_HOSTS = Set.of("app.example", "app-host.example", "media.example");
    /** A 1×1 grey PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final Api api;
    private final Map<String, String> savedProperties = new HashMap<>();

    StubServer(InetSocketAddress address) throws IOException {
        api = new Api(Path.of(System.getProperty("stub.data", "stubs/server/data.json")));
        http = HttpServer.create(address, 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the server in-process on a free loopback port and points the JVM's HTTP proxy at it
     * (http.proxyHost, http.proxyPort, and an empty http.nonProxyHosts), so OkHttp and
     * HttpURLConnection send every http:// request here. stop() puts the settings back.
     */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        server.setProperty("http.proxyHost", "127.0.0.1");
        server.setProperty("http.proxyPort", String.valueOf(server.port()));
        server.setProperty("http.nonProxyHosts", "");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Api api() {
        return api;
    }

    public void stop() {
        http.stop(0);
        savedProperties.forEach((key, value) -> {
            if (value == null) System.clearProperty(key);
            else System.setProperty(key, value);
        });
        savedProperties.clear();
    }

    private void setProperty(String key, String value) {
        savedProperties.putIfAbsent(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    /** Runs the server on its own: port from the first argument, else -Dstub.port, else 8088. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8088"));
        StubServer server = new StubServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + " (use it as the HTTP proxy)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            if (host.equals("api.example")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json; charset=utf-8",
                        api.call(path.startsWith("/") ? path : "/" + path, json(uri.getRawQuery(), body)));
            } else if (MEDIA_HOSTS.contains(host) && path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)")) {
                reply(exchange, 200, "image/png", PNG);
            } else if (MEDIA_HOSTS.contains(host)) {
                String page = (host + path).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                reply(exchange, 200, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><p>"
                                + page + "</p></body></html>");
            } else {
                reply(exchange, 502, "text/plain; charset=utf-8", "no stand-in for host " + host);
            }
        } finally {
            exchange.close();
        }
    }

    /** The call's parameters: the form field json (body or query), or a body that is JSON itself. */
    static String json(String query, String body) {
        String json = body.trim().startsWith("{") ? body : null;
        for (String form : new String[]{query, body}) {
            if (json != null || form == null) continue;
            for (String pair : form.split("&")) {
                if (pair.startsWith("json=")) json = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        return json;
    }

    private static void reply(HttpExchange exchange, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
