// Stand-in for the hosts the app talks to, none of which can be had here: the back end
// http://api.example (both HTTP stacks, see Api) and the page and media hosts http://app.example,
// http://app-host.example and http://media.example (a page or file that an area of Api makes, else a
// generated HTML page, a tiny PNG for image paths, or a one-second tone for audio paths). The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), with no URL changed.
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
            Object page = MEDIA_HOSTS.contains(host) ? api.page(uri) : null;
            if (host.equals("api.example")) {
                byte[] raw = exchange.getRequestBody().readAllBytes();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String params = type != null && type.startsWith("multipart/form-data") ? multipart(type, raw)
                        : json(uri.getRawQuery(), new String(raw, StandardCharsets.UTF_8));
                reply(exchange, 200, "application/json; charset=utf-8",
                        api.call(path.startsWith("/") ? path : "/" + path, params));
            } else if (page != null) {
                reply(exchange, 200, page instanceof byte[] ? type(path) : "text/html; charset=utf-8", page);
            } else if (MEDIA_HOSTS.contains(host) && path.matches("(?i).*\\.(mp3|wav|m4a|aac|amr)")) {
                reply(exchange, 200, "audio/wav", tone(1));
            } else if (MEDIA_HOSTS.contains(host) && path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)")) {
                reply(exchange, 200, "image/png", PNG);
            } else if (MEDIA_HOSTS.contains(host)) {
                String name = (host + path).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                reply(exchange, 200, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                                + name + "</p></body></html>");
            } else {
                reply(exchange, 502, "text/plain; charset=utf-8", "no stand-in for host " + host);
            }
        } finally {
            exchange.close();
        }
    }

    /** The content type of a file by its name. */
    static String type(String path) {
        String p = path.toLowerCase(java.util.Locale.ROOT);
        if (p.matches(".*\\.(mp3|wav|m4a|aac|amr)")) return "audio/wav";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) return "image/png";
        return "application/octet-stream";
    }

    /** A WAV file of a 440 Hz tone, 16 kHz mono 16-bit, lasting the given seconds. */
    static byte[] tone(double seconds) {
        int samples = (int) (16000 * seconds);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0)));
        return b.array();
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

    /**
     * A multipart form's parts as one JSON object: a text part as its text, a file part as its bytes
     * in Base64 under the part's name, with its file name under name + "_filename".
     */
    static String multipart(String type, byte[] body) {
        byte[] boundary = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        com.google.gson.JsonObject parts = new com.google.gson.JsonObject();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersStart = at + boundary.length + 2, next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headers.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                parts.addProperty(name, Base64.getEncoder().encodeToString(content));
                parts.addProperty(name + "_filename", headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                parts.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return parts.toString();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void reply(HttpExchange exchange, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
