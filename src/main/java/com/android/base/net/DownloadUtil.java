/*
 * download starts an OkHttp call, keeps it under its url in calls so cancel can find it, and
 * streams the body to a file named after the url's last segment, reporting the bytes so far. The
 * entry leaves calls when the call ends either way. One lazily made instance shares the client.
 */
package com.android.base.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file with OkHttp into Config.isExistDir(saveDir); the listener is called on
 * OkHttp's thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Map<String, Call> calls = new HashMap<>();

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Call call = okHttpClient.newCall(new Request.Builder().url(url).build());
        // A second download of the same url replaces the earlier entry, so cancel reaches only the
        // later call.
        calls.put(url, call);
        // Called on the caller's thread, before the request is queued.
        listener.onDownStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(url);
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                calls.remove(url);
                byte[] buf = new byte[8192];
                try (InputStream is = response.body().byteStream()) {
                    // A non-2xx reply is routed to onDownloadFailed through the catch, and no file
                    // is made.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // -1 when the server sends no length, which then reaches onDownloading as
                    // total.
                    long total = response.body().contentLength();
                    File file = new File(Config.getInstance().isExistDir(saveDir), Config.getInstance().getNameFromUrl(url));
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        long sum = 0;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // After each chunk, e.g. 8192 then 16384 of a 20000-byte file.
                            listener.onDownloading(sum, total);
                        }
                    }
                    // Only after the output stream is closed, so the file is complete.
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    /** cancels the download of this url; an unknown url is refused */
    public void cancel(String url) {
        Call call = calls.remove(url);
        if (call == null) {
            throw new IllegalArgumentException("no download of " + url);
        }
        call.cancel();
    }
}
