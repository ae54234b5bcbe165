package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers this app talks to and that can't be had here: the hospital backend (ServiceApi),
 * the update file host, the signing server with its certificate authority (the SDK's DoctorUrl) and the signing
 * client's server (SignetConfig SERVICE_URL). One small program, state kept in memory, listening on a loopback
 * port. The app keeps its fixed host names: the JVM that runs the app points them here as its HTTP proxy
 * ({@link #pointJvmHere()}), and this server picks the part by the request's Host header.
 *
 * Run alone: {@code java -cp <classes> standin.StandInServer [port]}.
 */
public final class StandInServer {

    /** One server part: the host names it answers for, and its requests. */
    public interface Part extends HttpHandler {
        String[] hosts();
    }

    private final HttpServer http;
    private final Map<String, Part> byHost = new LinkedHashMap<>();
    private final CertAuthority ca = new CertAuthority();
    private final HospitalBackend hospital;
    private final SigningServer signing;
    private final SignetServer signet;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        hospital = add(new HospitalBackend(this));
        signing = add(new SigningServer(this));
        signet = add(new SignetServer(this));
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on 127.0.0.1:" + server.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }

    /** Sends this JVM's plain-HTTP requests (HttpURLConnection, and DefaultHttpClient through the ProxySelector) here. */
    public StandInServer pointJvmHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public CertAuthority ca() {
        return ca;
    }

    public HospitalBackend hospital() {
        return hospital;
    }

    public SigningServer signing() {
        return signing;
    }

    public SignetServer signet() {
        return signet;
    }

    private <P extends Part> P add(P part) {
        for (String host : part.hosts()) {
            byHost.put(host.toLowerCase(), part);
        }
        return part;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = exchange.getRequestURI().getHost();
            }
            Part part = host == null ? null : byHost.get(host.replaceFirst(":\\d+$", "").toLowerCase());
            if (part == null) {
                reply(exchange, 404, "text/plain", "no stand-in for host " + host);
            } else {
                part.handle(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // ---- helpers for the parts ----

    public static byte[] bodyBytes(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The fields of an application/x-www-form-urlencoded body or query string. */
    public static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    public static void reply(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        reply(exchange, status, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
