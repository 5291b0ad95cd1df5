/*
 * Each put starts a new thread of its own, which works out the body length beforehand so the
 * request can stream with a fixed length. It checks the cancellation signal before writing each
 * chunk and posts one completion to the main thread. A cancel or an I/O failure ends as a negative
 * ResponseInfo code rather than an HTTP status.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.android.base.net.NetConfig;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the Qiniu SDK's UploadManager: the served SDK reaches only Qiniu's cloud, so this
 * one posts the file as multipart/form-data (fields token and key, the file in part "file") to
 * the app's own server at NetConfig.getUrl("/qiniu/upload"), off the main thread, and tells the
 * handlers on the main thread: progress while the file goes out, then the key, a ResponseInfo
 * with the HTTP status (isOK() on 200) and the JSON reply.
 */
public final class UploadManager {
    private static final String UPLOAD_PATH = "/qiniu/upload";

    private final Configuration config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread() {
            @Override
            public void run() {
                upload(filePath, key, token, completionHandler, options);
            }
        }.start();
    }

    private void upload(String filePath, final String key, String token,
                        final UpCompletionHandler completionHandler, UploadOptions options) {
        ResponseInfo info;
        JSONObject reply = null;
        HttpURLConnection conn = null;
        try (InputStream in = new FileInputStream(filePath)) {
            File file = new File(filePath);
            String boundary = "----upload" + System.nanoTime();
            StringBuilder head = new StringBuilder();
            appendField(head, boundary, "token", token);
            appendField(head, boundary, "key", key);
            if (options != null && options.params != null) {
                for (Map.Entry<String, String> e : options.params.entrySet()) {
                    appendField(head, boundary, e.getKey(), e.getValue());
                }
            }
            String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
            head.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n")
                    .append("Content-Type: ").append(mime).append("\r\n\r\n");
            byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
            byte[] tailBytes = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
            long total = file.length();

            conn = (HttpURLConnection) new URL(NetConfig.getUrl(UPLOAD_PATH, new String[0])).openConnection();
            conn.setConnectTimeout(config.connectTimeout * 1000);
            conn.setReadTimeout(config.responseTimeout * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(headBytes.length + total + tailBytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(headBytes);
            byte[] buffer = new byte[Math.max(config.chunkSize, 4096)];
            long sent = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    throw new CancelledException();
                }
                out.write(buffer, 0, n);
                sent += n;
                progress(options, key, (double) sent / total);
            }
            out.write(tailBytes);
            out.close();

            int status = conn.getResponseCode();
            InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = body == null ? "" : readAll(body);
            try {
                reply = new JSONObject(text);
            } catch (JSONException e) {
                // not JSON: the status alone tells the outcome
            }
            info = new ResponseInfo(status, status == 200 ? null : text);
        } catch (CancelledException e) {
            info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled");
        } catch (IOException e) {
            info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final ResponseInfo result = info;
        final JSONObject response = reply;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (completionHandler != null) {
                    completionHandler.complete(key, result, response);
                }
            }
        });
    }

    private void progress(UploadOptions options, final String key, final double percent) {
        if (options == null || options.progressHandler == null) {
            return;
        }
        final UpProgressHandler handler = options.progressHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.progress(key, percent);
            }
        });
    }

    private static void appendField(StringBuilder body, String boundary, String name, String value) {
        if (value == null) {
            return;
        }
        body.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n\r\n")
                .append(value).append("\r\n");
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static class CancelledException extends Exception {
    }
}
