/*
 * Sends asynchronous HTTP requests through one shared OkHttp client: JSON posts, GETs, DELETEs,
 * form posts and multipart file uploads. Except for the asyPost overload that takes a ready URL,
 * each method asks NetConfig.getUrl for the address of a path and its pathArgs, adds the map as
 * query or form fields, builds a Request and enqueues it. No method waits for a result or returns
 * one. The caller's Callback gets the response or failure on OkHttp's dispatcher threads, so UI
 * work there must be posted to the main thread.
 */
package com.android.base.net;

import android.text.TextUtils;
import android.util.Log;

import com.android.base.utils.LogMgr;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpManger {

    /**
     * Built once when the class loads and used by every method, so all requests share its
     * connection pool, its LogInterceptor and its 60-second connect, read and write timeouts.
     */
    public static okhttp3.OkHttpClient sOkHttpClient;

    static {
        sOkHttpClient =
                new okhttp3.OkHttpClient.Builder()
                        .addInterceptor(new LogInterceptor())
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
    }

    public static void asyPostJson(
            String path, String[] pathArgs, Map<String, String> map, String json, Callback callback) {
        // A null or empty json ends the call here, so the callback is never invoked and the caller
        // gets no signal.
        if (TextUtils.isEmpty(json)) return;
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonType, json);
        Log.e("======>>", path + " 请求json：" + json);
        // The query is built by plain concatenation with no encoding here: path "/a" with map
        // {k=v} gives "...a?&k=v", and a null map leaves a trailing "?".
        String getURL = NetConfig.getUrl(path, pathArgs) + "?";
        if (map != null) for (Map.Entry<String, String> entry : map.entrySet()) {
            getURL += "&" + entry.getKey() + "=" + entry.getValue();
        }
        LogMgr.error("============URL============" + path + ":" + getURL);
        LogMgr.error("============URL============" + json);
        Request request = new Request.Builder().url(getURL).post(body).build();
        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static void asyGet(
            String path, String[] pathArgs, Map<String, String> map, Callback callback) {
        String getURL = NetConfig.getUrl(path, pathArgs) + "?";
        // Unlike asyPostJson, map must not be null here; an empty map still leaves the URL ending
        // in "?".
        for (String key : map.keySet()) {
            getURL += "&" + key + "=" + map.get(key);
        }

        Log.e("", "============URL============" + path + ":" + getURL);
        Request request = new Request.Builder().url(getURL).get().build();
        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static void asyDelete(
            String path, String[] pathArgs, Map<String, String> map, Callback callback) {
        String getURL = NetConfig.getUrl(path, pathArgs) + "?";
        // Builds the query the same way as asyGet, with the same non-null requirement on map.
        for (String key : map.keySet()) {
            getURL += "&" + key + "=" + map.get(key);
        }

        Log.e("", "============URL============" + path + ":" + getURL);
        Request request = new Request.Builder().url(getURL).delete().build();
        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static void asyPost(
            String requestUrl, String[] pathArgs, Map<String, String> map, Callback callback) {
        String postBody = "";
        okhttp3.FormBody.Builder formBody = new FormBody.Builder();
        // Each entry becomes a field of a FormBody, which OkHttp sends url-encoded; map must not
        // be null.
        for (String key : map.keySet()) {
            formBody.add(key, map.get(key));
            postBody += "&" + key + "=" + map.get(key);
        }

        Log.e(
                "",
                "============URL============"
                        + requestUrl
                        + ":"
                        + NetConfig.getUrl(requestUrl, pathArgs));
        Request request =
                new Request.Builder().url(NetConfig.getUrl(requestUrl, pathArgs)).post(formBody.build()).build();

        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Differs from the overload above only in taking requestUrl as the complete address, so
     * NetConfig is not consulted.
     */
    public static void asyPost(String requestUrl, Map<String, String> map, Callback callback) {
        String postBody = "";
        okhttp3.FormBody.Builder formBody = new FormBody.Builder();
        for (String key : map.keySet()) {
            formBody.add(key, map.get(key));
            postBody += "&" + key + "=" + map.get(key);
        }

        Log.e("", "============URL============" + requestUrl + ":" + "");
        Request request = new Request.Builder().url(requestUrl).post(formBody.build()).build();

        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static void postPdf(
            String path, String[] pathArgs, Map<String, String> map, File file, Callback callback) {
        if (map != null && map.size() > 0) {
            map.putAll(map);
        }
        String url = NetConfig.getUrl(path, pathArgs);
        LogMgr.error("Gary", "url:" + url);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // map must be non-null for this loop; each value becomes a plain text form-data part.
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, String.valueOf(map.get(key)));
        }
        // The PDF part uses the file's own name as both field name and filename, so the server
        // sees a field such as "report.pdf" rather than a fixed key.
        builder.addPart(
                Headers.of(
                        "Content-Disposition",
                        "form-data; name=\"" + file.getName() + "\";filename=\"" + file.getName() + "\""),
                RequestBody.create(MediaType.parse("application/pdf"), file));

        MultipartBody mbody = builder.build();
        final Request request =
                new Request.Builder()
                        .header(
                                "User-Agent",
                                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.94 Safari/537.36")
                        .addHeader("Accept", "application/json; q=0.5")
                        .addHeader("Accept", "application/vnd.github.v3+json")
                        .addHeader("Content-Type", "application/pdf")
                        .url(url)
                        .post(mbody)
                        .build();
        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static void postFile(
            String path,
            String[] pathArgs,
            Map<String, String> map,
            File file,
            String fileType,
            okhttp3.Callback callback) {

        String resultUrl = "";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is optional; fileType becomes its form field name and the file name its
        // filename.
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart-formdata"), file);
            builder.addFormDataPart(fileType, file.getName(), requestBody);
        }
        // 返回的就是一个完整的url
        resultUrl = NetConfig.getUrl(path, pathArgs) + "?";
        // Here the map goes into the query string, not into the multipart form.
        if (map != null) for (Map.Entry<String, String> entry : map.entrySet()) {
            resultUrl += "&" + entry.getKey() + "=" + entry.getValue();
        }
        Log.e("==========URL==========", path + ":" + resultUrl);

        // With a null file the builder has no parts, and MultipartBody.Builder.build() throws
        // IllegalStateException instead of sending an empty form.
        Request request = new Request.Builder().url(resultUrl).post(builder.build()).build();

        okhttp3.Call call = sOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
}
