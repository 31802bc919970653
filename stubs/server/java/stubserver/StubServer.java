// Stand-in for the app's backend: a small HTTPS server on this machine serving every endpoint the app calls.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Listens on the loopback address: HTTPS on port 443 (key store made by setup.sh) and plain TCP on port 53, which
 * only accepts and closes (the app's connectivity probe). Requests are routed by method, host, path and the "task"
 * header to {@link Api}. A plain socket server is used instead of com.sun.net.httpserver because that one rejects
 * the raw backslashes the vaccination certificate URL carries.
 */
public final class StubServer {
    public static final String PASSWORD = "changeit";
    static final int HTTPS_PORT = 443, PROBE_PORT = 53;

    private static Store store;
    private static Path seedFile;
    private static ServerSocket https, probe;
    private static final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer() {}

    /** Starts the server once per JVM (later calls return the running store). dir is the folder setup.sh filled. */
    public static synchronized Store start(Path dir) throws Exception {
        if (store != null) return store;
        seedFile = Files.exists(dir.resolve("seed.json")) ? dir.resolve("seed.json") : Paths.get("stubs/server/seed.json");
        store = new Store(seedFile);
        Api.register();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Another loopback address (system property stub.server.ip) lets several runs share this machine.
        InetAddress loopback = InetAddress.getByName(System.getProperty("stub.server.ip", "127.0.0.1"));
        https = ssl.getServerSocketFactory().createServerSocket(HTTPS_PORT, 50, loopback);
        ((SSLServerSocket) https).setNeedClientAuth(false);
        probe = new ServerSocket(PROBE_PORT, 50, loopback);
        pool.execute(() -> acceptLoop(https, true));
        pool.execute(() -> acceptLoop(probe, false));
        return store;
    }

    /** Runs the server alone: java stubserver.StubServer &lt;setup dir&gt;. */
    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : "target/stub-server"));
        System.out.println("stub server listening on " + HTTPS_PORT + " (https) and " + PROBE_PORT + " (probe), seed " + seedFile);
        Thread.currentThread().join();
    }

    /** The live store (tables, served files, OTPs, request log). */
    public static Store data() { return store; }

    /** The last OTP issued for a phone number, or null. */
    public static String lastOtp(String phone) { return store == null ? null : store.otps.get(phone); }

    /** Throws away every change and reloads the seed. */
    public static synchronized void reset() throws Exception {
        if (store == null) return;
        Store fresh = new Store(seedFile);
        synchronized (store) { store = fresh; }
    }

    static void route(String method, String hostPath, String task, Function<Req, Object> handler) {
        routes.put(method + " " + hostPath + " " + task, handler);
    }

    // ---- network ------------------------------------------------------------------------------------------------

    private static void acceptLoop(ServerSocket server, boolean http) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                if (http) pool.execute(() -> serve(s));
                else s.close();
            } catch (IOException e) {
                // keep accepting
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(600_000); // longer than a client keeps an idle connection
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] first = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                byte[] body;
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) body = readChunked(in);
                else body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                Object[] reply = handle(new Req(first[0], first.length > 1 ? first[1] : "/", headers, body));
                byte[] bytes = (byte[]) reply[2];
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || line.endsWith("HTTP/1.0");
                out.write(("HTTP/1.1 " + reply[0] + (((int) reply[0]) == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + reply[1]
                        + "\r\nContent-Length: " + bytes.length + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                if (close) return;
            }
        } catch (Exception e) {
            // client went away or TLS handshake failed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
        for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) { /* trailers */ }
        return b.toByteArray();
    }

    /** Returns {status code, content type, body}. */
    private static Object[] handle(Req r) {
        Object result;
        synchronized (store) {
            store.requests.add(r.method + " " + r.host + r.path + " " + r.task);
            Function<Req, Object> h = routes.get(r.method + " " + r.host + r.path + " " + r.task);
            byte[] file = store.files.get(r.host + r.path);
            if (h != null) {
                try {
                    result = h.apply(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = Api.fail("Server error: " + e);
                }
            } else if (file != null && "GET".equals(r.method)) {
                return new Object[]{200, contentType(r.path), file};
            } else {
                System.err.println("stub server: no route for " + r.method + " " + r.host + r.path + " task=" + r.task);
                JsonObject o = Api.fail("Not found: " + r.method + " " + r.host + r.path + " " + r.task);
                return new Object[]{404, "application/json", o.toString().getBytes(StandardCharsets.UTF_8)};
            }
        }
        if (result instanceof JsonElement)
            return new Object[]{200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8)};
        String text = String.valueOf(result);
        return new Object[]{200, text.startsWith("<html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)};
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.contains("/credigo/")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- requests -----------------------------------------------------------------------------------------------

    /** One uploaded file part. */
    public static final class Part {
        public final String name, filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /**
     * A parsed request. {@link #in} is the JSON input: the body's (or the multipart "data" part's) "data" object
     * when there is one, else the whole JSON; GET query parameters and headers are read through {@link #p}.
     */
    static final class Req {
        final String method, host, path, task;
        final Map<String, String> headers, query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject in = new JsonObject(), body = new JsonObject();

        Req(String method, String target, Map<String, String> headers, byte[] raw) {
            this.method = method;
            this.headers = headers;
            String h = headers.getOrDefault("host", "");
            host = h.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            task = headers.getOrDefault("task", "");
            int q = target.indexOf('?');
            path = unescape(q < 0 ? target : target.substring(0, q)).replace('\\', '/').replaceAll("/{2,}", "/");
            if (q >= 0) for (String kv : target.substring(q + 1).split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                query.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
            }
            String type = headers.getOrDefault("content-type", "");
            String json = null;
            if (type.startsWith("multipart/")) {
                multipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
                json = form.get("data");
            } else if (raw.length > 0) {
                json = new String(raw, StandardCharsets.UTF_8);
            }
            try {
                if (json != null) body = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            in = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        }

        /** A parameter from the JSON input, the query string, the form parts or the headers; "" when absent. */
        String p(String key) {
            String v = Store.s(in, key);
            if (v.isEmpty()) v = query.getOrDefault(key, "");
            if (v.isEmpty()) v = form.getOrDefault(key, "");
            if (v.isEmpty() && !"data".equals(key)) v = headers.getOrDefault(key.toLowerCase(Locale.ROOT), "");
            return v;
        }

        private void multipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.add(new Part(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), bytes));
                else form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** Percent-decoding for paths ('+' stays). */
        private static String unescape(String s) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '%' && i + 2 < s.length()) {
                    b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                } else {
                    b.write(c);
                }
            }
            return b.toString(StandardCharsets.UTF_8);
        }
    }
}
