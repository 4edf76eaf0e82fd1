// Stands in for the cloud storage the app's video uploader (the served Qiniu SDK) sends files to: its form and block uploads.
package com.telveno.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The upload service at {@link #PATH} of the shop stand-in's server, in the two forms the SDK uses: a form upload (a
 * multipart POST of the file, its key, its crc32 and the token) for a small file, and for a large one blocks made with
 * mkblk and filled with bput, then joined by mkfile (the token in the Authorization header). A token not signed by
 * {@link #token} or past its deadline, a file whose crc32 differs, an unknown block or a wrong size is refused as the
 * service refuses it. A file taken is kept for the run under its key (its content's hash when it has none), and each
 * answer is what the SDK reads: an X-Reqid header and JSON (ctx and crc32 of a block, key and hash of a file).
 */
public final class UploadService implements HttpHandler {

    /** The path of the upload host on the server: the app's upload host setting is the server's address and this. */
    public static final String PATH = "/stand-in-upload";
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    /** A token for the user in the SDK's form ACCESS_KEY:SIGN:POLICY, its policy a scope and a deadline an hour on. */
    static String token(Object user) {
        String policy = b64(("{\"scope\":\"videos\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}")
                .getBytes(StandardCharsets.UTF_8));
        return "user-" + user + ":" + sign(policy) + ":" + policy;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Why the token is refused, or null. */
    private static String refused(String token) {
        String[] t = token.split(":");
        Matcher deadline = Pattern.compile("\"deadline\":([0-9]+)")
                .matcher(t.length == 3 ? new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8) : "");
        if (t.length != 3 || !sign(t[2]).equals(t[1]) || !deadline.find()) return "bad token";
        return Long.parseLong(deadline.group(1)) < System.currentTimeMillis() / 1000 ? "token out of date" : null;
    }

    private static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            serve(ex);
        } catch (RuntimeException e) {  // a path, number or token the service cannot read
            answer(ex, 400, "{\"error\":\"bad request\"}");
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PATH.length());
        String[] at = path.split("/");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = type == null || !type.startsWith("multipart/form-data") ? new HashMap<>()
                : parts(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String refused = refused(auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : text(form, "token"));
        if (refused != null) {
            answer(ex, 401, "{\"error\":\"" + refused + "\"}");
        } else if (path.startsWith("/mkblk/") || path.startsWith("/bput/")) {
            String ctx = at[1].equals("mkblk") ? "block-" + UUID.randomUUID() : at[2];
            if (at[1].equals("mkblk")) blocks.put(ctx, new ByteArrayOutputStream());
            ByteArrayOutputStream block = blocks.get(ctx);
            if (block == null || at[1].equals("bput") && block.size() != Integer.parseInt(at[3])) {
                answer(ex, 701, "{\"error\":\"bad block context\"}");
                return;
            }
            block.write(body);
            answer(ex, 200, "{\"ctx\":\"" + ctx + "\",\"crc32\":" + crc32(body) + ",\"offset\":" + block.size() + "}");
        } else if (path.startsWith("/mkfile/")) {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block != null) block.writeTo(file);
            }
            String key = null;
            for (int i = 3; i + 1 < at.length; i += 2) {
                if (at[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(at[i + 1]), StandardCharsets.UTF_8);
            }
            if (file.size() != Long.parseLong(at[2])) answer(ex, 400, "{\"error\":\"file size and blocks differ\"}");
            else keep(ex, file.toByteArray(), key);
        } else if (form.get("file") == null || form.get("file").length == 0) {
            answer(ex, 400, "{\"error\":\"no file\"}");
        } else if (form.containsKey("crc32") && !text(form, "crc32").equals(String.valueOf(crc32(form.get("file"))))) {
            answer(ex, 406, "{\"error\":\"crc32 not match\"}");
        } else {
            keep(ex, form.get("file"), form.containsKey("key") ? text(form, "key") : null);
        }
    }

    /** Keeps the file under the key, or under its hash when the key is null, and answers both. */
    private void keep(HttpExchange ex, byte[] file, String key) throws IOException {
        String hash;
        try {
            hash = b64(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        if (key == null) key = hash;
        files.put(key, file);
        answer(ex, 200, "{\"key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"hash\":\"" + hash + "\"}");
    }

    private static String text(Map<String, byte[]> form, String name) {
        return form.containsKey(name) ? new String(form.get(name), StandardCharsets.UTF_8) : "";
    }

    /** The parts of a multipart body by name, each its bytes. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);  // one char a byte: the bytes come back as they were
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || !part.endsWith("\r\n")) continue;
            parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private void answer(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", "stand-in-" + requests.incrementAndGet());
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
