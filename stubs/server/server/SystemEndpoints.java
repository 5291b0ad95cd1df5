/*
 * Stands in for the system endpoints of the apps' backend and for Qiniu's upload service, neither
 * of which can be had here: the update check and the files it offers for download, and the Qiniu
 * upload token, upload and stored files.
 *
 * Upload, as the Qiniu stand-in posts it (Qiniu's form upload):
 *     POST {server}/qiniu/upload, Content-Type multipart/form-data, with the parts
 *         token  the text that POST /task/qiniu/uptoken answered (a plain-text body, not JSON)
 *         key    the name to store the file under
 *         file   the bytes (any filename and content type)
 *     HTTP 200 {"key":"<key>","hash":"<sha-1 of the bytes, hex>"}: stored under the key
 *     HTTP 401 {"error":"bad token"}: the token was not issued by this server
 *     HTTP 400 {"error":"..."}: a part is missing or the body is no multipart form
 * A stored file is served at {server}/qiniu/file/<key> (the app's QINIU_URL is {server}/qiniu/file/),
 * and claims that name an upload check it with BackendServer.stored(keyOrUrl).
 */
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemEndpoints {
    private static final Path FILES = BackendServer.DIR.resolve("files");

    static void register(final BackendServer server) {
        // yourApkVersion (Waistcoat adds device_str, channelId): UpdataBean. A version older than
        // the one the server holds gets the update; an equal or newer one gets update_ways 31 and
        // no download url.
        server.on("/sys/check/apk/update", call -> {
            JsonObject apk = server.catalogue("apk").getAsJsonObject();
            String file = apk.get("file").getAsString();
            boolean newer = compare(server.apkVersion, call.param("yourApkVersion")) > 0;
            JsonObject data = new JsonObject();
            data.addProperty("apk_version", server.apkVersion);
            data.addProperty("update_ways", newer ? apk.get("update_ways").getAsInt() : 31);
            data.addProperty("update_summary", newer ? apk.get("update_summary").getAsString() : "");
            data.addProperty("download_url", newer ? server.url() + "/files/" + file : "");
            data.addProperty("apk_size", newer ? BigDecimal.valueOf(Files.size(FILES.resolve(file)))
                    .divide(BigDecimal.valueOf(1 << 20), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO);
            data.addProperty("delay", 0);
            return data;
        });

        // GET of a file in stubs/server/files: the APKs, images and pages the catalogue names
        server.on("/files/", call -> {
            Path file = FILES.resolve(call.exchange.getRequestURI().getPath().substring("/files/".length()));
            if (!Files.isRegularFile(file)) {
                call.reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else if (file.toString().endsWith(".apk")) {
                sendPaced(call, Files.readAllBytes(file));
            } else {
                call.reply(200, contentType(file.toString()), Files.readAllBytes(file));
            }
            return null;
        });

        final Set<String> tokens = new HashSet<>();
        // bucket (optional): the upload token as plain text
        server.on("/task/qiniu/uptoken", call -> {
            String token = "qiniu-" + BackendServer.newToken();
            tokens.add(token);
            call.reply(200, "text/plain; charset=utf-8", token.getBytes(StandardCharsets.UTF_8));
            return null;
        });

        server.on("/qiniu/upload", call -> {
            Map<String, byte[]> parts = multipart(call.body, call.exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject reply = new JsonObject();
            int code = 200;
            if (!parts.containsKey("token") || !parts.containsKey("key") || !parts.containsKey("file")) {
                code = 400;
                reply.addProperty("error", "token, key and file are required");
            } else if (!tokens.contains(new String(parts.get("token"), StandardCharsets.UTF_8))) {
                code = 401;
                reply.addProperty("error", "bad token");
            } else {
                String key = new String(parts.get("key"), StandardCharsets.UTF_8);
                server.stored.put(key, parts.get("file"));
                reply.addProperty("key", key);
                reply.addProperty("hash", sha1(parts.get("file")));
            }
            call.reply(code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            return null;
        });

        server.on(BackendServer.QINIU_FILES, call -> {
            byte[] bytes = server.stored.get(call.exchange.getRequestURI().getPath().substring(BackendServer.QINIU_FILES.length()));
            if (bytes == null) {
                call.reply(404, "text/plain", "no such key".getBytes(StandardCharsets.UTF_8));
            } else {
                call.reply(200, "application/octet-stream", bytes);
            }
            return null;
        });
    }

    /** compares versions part by part as the apps do: up to three numbers, missing parts 0 */
    static int compare(String a, String b) {
        int[] x = parts(a);
        int[] y = parts(b);
        for (int i = 0; i < 3; i++) {
            if (x[i] != y[i]) {
                return Integer.compare(x[i], y[i]);
            }
        }
        return 0;
    }

    private static int[] parts(String version) {
        int[] parts = new int[3];
        String[] split = version.split("\\.");
        for (int i = 0; i < Math.min(3, split.length); i++) {
            try {
                parts[i] = Integer.parseInt(split[i].trim());
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
        return parts;
    }

    private static String contentType(String name) {
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** the parts of a multipart/form-data body by their names */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int content = indexOf(data, blank, headers);
            int next = content < 0 ? -1 : indexOf(data, delimiter, content);
            if (next < 0) {
                break;
            }
            Matcher matcher = name.matcher(new String(data, headers, content - headers, StandardCharsets.UTF_8));
            if (matcher.find()) {
                parts.put(matcher.group(1), Arrays.copyOfRange(data, content + blank.length, next));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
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

    /**
     * An APK goes out in eight parts a tenth of a second apart, as over a real network, so that a
     * download reports its progress on the way and not only at the end.
     */
    private static void sendPaced(BackendServer.Call call, byte[] bytes) throws IOException {
        call.exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        call.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = call.exchange.getResponseBody()) {
            int part = (bytes.length + 7) / 8;
            for (int from = 0; from < bytes.length; from += part) {
                out.write(bytes, from, Math.min(part, bytes.length - from));
                out.flush();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
