/*
 * Stand-in for the shop's server, which can't be had here. It serves the app's HTTP calls from a
 * data folder and holds no answers of its own:
 *  - a request for /a/b answers the file <data>/a/b.json (the envelope the app's HttpResult
 *    reads: code, msg, currentTimes, data), whatever its method and parameters;
 *  - a path with no such file answers an error envelope (code 404, msg naming the path);
 *  - a path is read as sent, doubled slashes as one (//app/x is /app/x, as the real server has it);
 *  - uploads are kept: a PUT (the OSS client's, to /<object key> with the bucket in its Host header)
 *    stores its bytes at <data>/uploads/<path> and answers 200 with the bytes' MD5 as ETag; a
 *    multipart POST stores its body the same way, then answers like any other request;
 *  - a GET of an uploaded file answers its bytes, also at /<bucket>/<object key> (the address the
 *    app reads an OSS object from), so uploaded images show;
 *  - every request (method, path, query, body) is appended to <data>/requests.log.
 * It listens on 127.0.0.1 only. Run alone: java server.ShopServer <data folder> [port].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopServer {

    private final File data;
    private HttpServer server;
    private final AtomicInteger inFlight = new AtomicInteger();

    public ShopServer(File data) {
        this.data = data;
    }

    /** Starts listening on 127.0.0.1 at the given port, 0 for a free one. */
    public ShopServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The root every server address of the app is derived from, e.g. http://127.0.0.1:8080/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether a request is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = path(exchange.getRequestURI());
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        log(method + " " + path + (query == null ? "" : "?" + query) + " "
                + (multipart || "PUT".equals(method) ? "<" + body.length + " bytes>" : new String(body, StandardCharsets.UTF_8).replace("\n", "\\n")));

        String relative = path.replaceAll("^/+", "");
        if ("PUT".equals(method) || multipart) {
            File upload = new File(data, "uploads/" + relative);
            upload.getParentFile().mkdirs();
            Files.write(upload.toPath(), body);
            if ("PUT".equals(method)) {
                exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(exchange, 200, new byte[0], null);
                return;
            }
        }
        File uploaded = new File(data, "uploads/" + relative);
        if (!uploaded.isFile()) uploaded = new File(data, "uploads/" + relative.replaceFirst("^[^/]*/", ""));   // /<bucket>/<key>
        if ("GET".equals(method) && uploaded.isFile()) {
            send(exchange, 200, Files.readAllBytes(uploaded.toPath()), "application/octet-stream");
            return;
        }
        File answer = new File(data, relative + ".json");
        if (!relative.isEmpty() && answer.isFile()) {
            send(exchange, 200, Files.readAllBytes(answer.toPath()), "application/json;charset=utf-8");
        } else {
            String error = "{\"code\":404,\"msg\":\"no data for " + path.replace("\"", "'")
                    + "\",\"currentTimes\":" + System.currentTimeMillis() + ",\"data\":null}";
            send(exchange, 200, error.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        }
    }

    /**
     * The request's path as sent, its slashes doubled or not: the shop's server answers //app/x as
     * /app/x (the app joins its root, ending in /, with /app/...), where java.net.URI would read
     * //app as an authority.
     */
    private static String path(URI uri) {
        String raw = uri.getScheme() != null ? uri.getRawPath() : uri.getRawSchemeSpecificPart();
        int query = raw.indexOf('?');
        return URI.create("http://host" + (query < 0 ? raw : raw.substring(0, query)).replaceAll("/{2,}", "/")).getPath();
    }

    private synchronized void log(String line) throws IOException {
        data.mkdirs();
        Files.write(new File(data, "requests.log").toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("shop server on " + server.url() + " serving " + args[0]);
    }
}
