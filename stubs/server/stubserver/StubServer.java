// Stand-in for the driver app's backend: answers the endpoints of the app's API interfaces from
// in-memory state loaded from data.json, with the envelope {"code","msg","data"}, and holds the
// line-based JSON socket that SocketService talks to; the pages it links to are plain pages headed
// by their titles. Runs on the JDK alone, on this machine.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** A refused request: its code and message go into the envelope. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: the form fields (URL query, urlencoded or multipart body) and the headers. */
    public static final class Request {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String token;

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    private final HttpServer http;
    private final ServerSocket socketServer;
    public final Backend backend;

    private StubServer(int httpPort, int socketPort, Path data) throws IOException {
        backend = new Backend((Map<String, Object>) Json.parse(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)));
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "stub-http")));
        backend.baseUrl = "http://" + local.getHostAddress() + ":" + http.getAddress().getPort();
        socketServer = new ServerSocket(socketPort, 50, local);
        daemon(this::acceptSockets, "stub-socket").start();
        http.start();
    }

    /** Starts the server on the given ports (0 picks free ones) with the state in the data file. */
    public static StubServer start(int httpPort, int socketPort, Path data) throws IOException {
        return new StubServer(httpPort, socketPort, data);
    }

    /** The data file that ships beside this class. */
    public static Path defaultData() {
        return Paths.get("stubs", "server", "data.json");
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socketServer.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        try {
            socketServer.close();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String title = backend.pageTitle("/" + path);
        if (title != null) {
            // a page it links to (config, messages): a plain page headed by its title, no login
            send(ex, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head>\n<body><h1>" + title + "</h1></body></html>\n");
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Request req = read(ex);
            Object data = backend.call(path, req);
            envelope.put("code", 200);
            envelope.put("msg", "ok");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e));
        }
        send(ex, "application/json; charset=utf-8", Json.write(envelope));
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery(), req.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
        }
        if (req.token == null) req.token = req.fields.get("token");
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void acceptSockets() {
        while (!socketServer.isClosed()) {
            try {
                Socket s = socketServer.accept();
                daemon(() -> serveSocket(s), "stub-socket-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveSocket(Socket s) {
        Backend.SocketClient client = null;
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true)) {
            client = new Backend.SocketClient(out::println);
            backend.clients.add(client);
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                Map<String, Object> msg = (Map<String, Object>) Json.parse(line);
                if ("login".equals(msg.get("type"))) client.token = (String) msg.get("token");
                Object reply = backend.onSocketMessage(msg);
                // a list answers with several lines
                for (Object r : reply instanceof java.util.List ? (java.util.List<?>) reply : java.util.Collections.singletonList(reply)) {
                    if (r != null) out.println(Json.write(r));
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // the client went away or sent something unreadable: this connection ends
        } finally {
            backend.clients.remove(client);
        }
    }

    /** Runs the server as its own process: [httpPort [socketPort [data.json]]]. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        Path data = args.length > 2 ? Paths.get(args[2]) : defaultData();
        StubServer server = start(httpPort, socketPort, data);
        System.out.println("stub server: http on " + server.httpPort() + ", socket on " + server.socketPort());
        Thread.currentThread().join();
    }
}
