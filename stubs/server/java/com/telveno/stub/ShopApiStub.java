// Stands in for the app's shop API server, which is not here: a loopback HTTP server for the tests and the start command.
package com.telveno.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shop API stand-in. {@code ShopApiStub.start()} listens on 127.0.0.1 on a free port; every path the app
 * calls is served under {@link #baseUrl()}: a handler from the table in {@link Shop} where the answer depends on
 * what the app wrote (user, cart, addresses, orders, collections, comments, likes, follows), else the data file
 * shop/api/PATH.json from the class path wrapped in the result envelope, else a placeholder PNG for img/...
 * paths, else a plain web page.
 */
public final class ShopApiStub {

    /** A request: its path without leading slashes, its GET and POST parameters, and the signed-in user. */
    static final class Req {
        final String path;
        final Map<String, String> params;
        Map<String, Object> user;

        Req(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int page() {
            try {
                return Integer.parseInt(p("page").trim());
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    interface Handler {
        /** Returns the whole reply body (a Map in the result envelope). */
        Object handle(Req r);
    }

    private static final Map<String, Object> FILES = new ConcurrentHashMap<>();
    private static final Object MISSING = new Object();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Shop shop = new Shop();
    private final String base;
    private ChatRoom chat;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered = System.nanoTime();

    private ShopApiStub(HttpServer server) {
        this.server = server;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static ShopApiStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ShopApiStub stub = new ShopApiStub(server);
        server.createContext("/", ex -> {
            stub.busy.incrementAndGet();
            try {
                stub.serve(ex);
            } finally {
                stub.lastAnswered = System.nanoTime();
                stub.busy.decrementAndGet();
            }
        });
        server.createContext(UploadService.PATH, new UploadService());
        server.setExecutor(stub.pool);
        server.start();
        stub.chat = ChatRoom.start(stub.shop, stub.base);
        return stub;
    }

    public String baseUrl() {
        return base;
    }

    /** The address of the live rooms' chat (see {@link ChatRoom}). */
    public String chatUrl() {
        return chat.url();
    }

    /** How long no request has been open (0 while one is): the tests wait for the app's requests to be answered. */
    public long quietMillis() {
        return busy.get() > 0 ? 0 : (System.nanoTime() - lastAnswered) / 1_000_000;
    }

    /** Offers a newer version than the data's (the version update job): the version check then answers this code. */
    public void offerVersion(int versionCode) {
        shop.latestVersion = versionCode;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("img/") || path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                send(ex, 200, "image/png", placeholderPng(path));
                return;
            }
            if (path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", "stand-in package".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // web pages carry the token in the cookie the app sets for them (mtoken=...)
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (!params.containsKey("mtoken") && cookie != null && cookie.matches(".*\\bmtoken=[^;]+.*")) {
                params.put("mtoken", cookie.replaceAll(".*\\bmtoken=([^;]+).*", "$1"));
            }
            Req r = new Req(path, params);
            Object reply;
            String text;
            // one request at a time reads and changes the state, and writes its answer from it
            synchronized (shop) {
                r.user = shop.userOf(r.p("mtoken"));
                reply = shop.handle(r);
                if (reply == null) reply = dataFile(r);
                shop.avatars(reply);  // the publishers' avatars, from their users
                if (reply == null && !path.startsWith("rpc")) reply = Shop.page(path, "");
                text = reply instanceof String ? (String) reply : Json.write(reply == null ? Shop.fail("no such path: " + path) : reply);
            }
            text = text.replace("{{base}}", base);
            if (reply instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            String text = Json.write(Shop.fail("stand-in error: " + e));
            send(ex, 500, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The data file for the path (or, for PATH/ID, for PATH), in the envelope. Its lists are one page, the last: where the
     * data has next_page, page 1 names none; later pages answer empty lists.
     */
    private Object dataFile(Req r) {
        String path = r.path;
        Object data = load("api/" + path);
        while (data == null && path.matches(".*/[0-9]+")) {
            path = path.substring(0, path.lastIndexOf('/'));
            data = load("api/" + path);
        }
        if (data == null) return null;
        if (data instanceof Map && ((Map<?, ?>) data).containsKey("result_code")) return data;
        data = paged(data, r.page());
        return Shop.ok(data);
    }

    @SuppressWarnings("unchecked")
    static Object paged(Object data, int page) {
        if (page > 1) data = emptyLists(data);
        if (data instanceof Map && ((Map<?, ?>) data).containsKey("next_page")) {
            Map<String, Object> d = (Map<String, Object>) data;
            d.put("next_page", d.get("next_page") instanceof Number ? (Object) 0L : "");
        }
        return data;
    }

    /** A copy of data file shop/NAME.json, or null when there is none. */
    static Object load(String name) {
        Object v = FILES.computeIfAbsent(name, n -> {
            try (InputStream in = ShopApiStub.class.getResourceAsStream("/shop/" + n + ".json")) {
                if (in == null) return MISSING;
                return Json.parse(new String(readAll(in), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return v == MISSING ? null : Json.copy(v);
    }

    @SuppressWarnings("unchecked")
    private static Object emptyLists(Object v) {
        if (v instanceof List) return new java.util.ArrayList<>();
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(emptyLists(e.getValue()));
        }
        return v;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text fields of a multipart body; uploaded files are only named (their field gets the file name). */
    private static void multipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(headers);
            if (!m.find()) continue;
            String value = part.substring(head + 4).replaceAll("\r\n$", "");
            value = m.group(3) != null ? m.group(3) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.put(m.group(1), value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * One solid colour a path, so that pictures tell apart; light enough for dark text over it. Avatars (img/avatar...), video
     * pictures (img/video..., under the video page's words), banner slides (img/slide..., under their white titles) and brand
     * banners (img/brandN-banner..., under their white names) are dark: white words over them read at 8.7:1 or better, the
     * orange (#FFAA00) at 4.5:1 or better. Hues spread apart (goods1, goods2...).
     */
    private static byte[] placeholderPng(String path) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        boolean dark = path.startsWith("img/avatar") || path.startsWith("img/video") || path.startsWith("img/slide")
                || path.contains("-banner");
        boolean view = path.matches("img/goods\\d+-[23]\\.png");  // a goods' further views: its own picture's hue, a sixth of the circle on (-2) or back (-3)
        float hue = (((view ? path.replaceAll("-\\d", "") : path).hashCode() * 0x9E3779B9) >>> 24) / 255f + (view ? (path.endsWith("-2.png") ? 1 : -1) / 6f : 0);
        int rgb = dark ? java.awt.Color.HSBtoRGB(hue, 0.6f, 0.3f) & 0xFFFFFF
                : java.awt.Color.HSBtoRGB(hue, 0.35f, 0.9f) & 0xFFFFFF;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
