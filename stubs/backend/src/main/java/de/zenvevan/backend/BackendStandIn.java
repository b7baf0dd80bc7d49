/*
 * Stand-in for the app's REST backend (the hotel-guest API that R.string.production_url points at).
 * The real service cannot be had, so this small HTTP server on the loopback answers every path and
 * method the app's web-service managers call (WS*.java/kt, DoorLockService, the weather URL), from
 * the sample content in sample-data.json, and keeps in memory what the app sends (users, check-in,
 * bookings, interests, pinboard posts and profile, votes, conventions), so later reads reflect it.
 * It also serves the generated images, pages and files the content links to.
 *
 * Start: java de.zenvevan.backend.BackendStandIn [port]   (default 18089)
 * In-process: BackendStandIn.start(port) ... stop().
 */
package de.zenvevan.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    public static final int DEFAULT_PORT = 18089;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;
    private final Assets assets;
    private volatile boolean verbose;

    private BackendStandIn(HttpServer server, JsonObject data) {
        this.server = server;
        Content content = new Content(data, getBaseUrl());
        api = new Api(new Store(content));
        assets = new Assets(api);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static BackendStandIn start(int port) throws IOException {
        return start(port, sampleData());
    }

    /** Starts a server that answers from this content (sampleData(), changed) instead. */
    public static BackendStandIn start(int port, JsonObject data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStandIn standIn = new BackendStandIn(server, data);
        server.start();
        return standIn;
    }

    /** The content of sample-data.json. */
    public static JsonObject sampleData() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/sample-data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendStandIn standIn = start(port);
        standIn.setVerbose(true);
        System.out.println("Backend stand-in listening on " + standIn.getBaseUrl() + " (Ctrl-C stops it)");
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            Response response = assets.serves(request) ? assets.handle(request) : api.handle(request);
            if (verbose) {
                System.out.println(request.method + " " + exchange.getRequestURI() + " -> " + response.status);
            }
            send(exchange, request, response);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, null, Response.json(500, Api.error("Internal error: " + e)));
        } finally {
            exchange.close();
        }
    }

    /**
     * JSON answers to GET carry an ETag (a hash of the body); a request whose If-None-Match names
     * it gets 304 without a body.
     */
    private static void send(HttpExchange exchange, Request request, Response response) throws IOException {
        byte[] body = response.body;
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        if (request != null && "GET".equals(request.method) && response.status == 200
                && response.contentType.startsWith("application/json")) {
            String etag = "\"" + sha1(body) + "\"";
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
        }
        boolean head = request != null && "HEAD".equals(request.method);
        exchange.sendResponseHeaders(response.status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** One request: method, path segments, query and form parameters, uploaded files. */
    static final class Request {
        final String method;
        final List<String> segments;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        private Request(String method, String path) {
            this.method = method;
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(decode(part));
                }
            }
            this.segments = parts;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath());
            request.addForm(exchange.getRequestURI().getRawQuery());
            for (String name : Arrays.asList("Content-Type", "Accept-Language", "If-None-Match")) {
                String value = exchange.getRequestHeaders().getFirst(name);
                if (value != null) {
                    request.headers.put(name, value);
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = request.headers.getOrDefault("Content-Type", "");
            if (contentType.startsWith("multipart/form-data")) {
                request.addMultipart(body, contentType);
            } else if (body.length > 0) {
                request.addForm(new String(body, StandardCharsets.UTF_8));
            }
            return request;
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> paramList(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        private void addForm(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        /** multipart/form-data: text parts become parameters, parts with a filename files. */
        private void addMultipart(byte[] body, String contentType) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String partHeaders = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(partHeaders, "name");
                if (name == null) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attribute(partHeaders, "filename") != null) {
                    files.put(name, bytes);
                } else {
                    add(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** One answer: status, content type, body bytes and extra headers. */
    static final class Response {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, JsonElement json) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Response redirect(String location) {
            Response response = new Response(302, "text/plain", new byte[0]);
            response.headers.put("Location", location);
            return response;
        }
    }
}
