/*
 * Wraps a single static AsyncHttpClient: each method builds the full URL with NetConfig.getUrl and
 * hands params, handler and any JSON body to loopj, which runs the call and reports to the
 * handler. Headers and cancel act on that shared client, so they reach every request.
 */
package com.android.base.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * One shared loopj client; every request goes to NetConfig.getUrl(path, pathArgs).
 */
public class AsyHttpManger {
    /** the application context, set when the app starts */
    public static Context context;

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        // 30 * 1000 ms, a 30 second timeout for every request.
        client.setTimeout(30 * 1000);
    }

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        post(path, new String[0], params, handler);
    }

    public static void post(String path, String[] pathArgs, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(NetConfig.getUrl(path, pathArgs), params, handler);
    }

    public static void get(String path, String[] pathArgs, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(NetConfig.getUrl(path, pathArgs), params, handler);
    }

    public static void delete(String path, String[] pathArgs, RequestParams params, AsyncHttpResponseHandler handler) {
        client.delete(NetConfig.getUrl(path, pathArgs), params, handler);
    }

    public static void postJson(Context ctx, String path, String[] pathArgs, Map<String, String> query, String json, AsyncHttpResponseHandler handler) {
        // The query, if any, is appended to the URL while the JSON string is sent as the UTF-8
        // body.
        client.post(ctx, NetConfig.getUrl(path, pathArgs) + queryString(query), jsonEntity(json), "application/json", handler);
    }

    public static void putJson(Context ctx, String path, String[] pathArgs, Map<String, String> query, String json, AsyncHttpResponseHandler handler) {
        client.put(ctx, NetConfig.getUrl(path, pathArgs) + queryString(query), jsonEntity(json), "application/json", handler);
    }

    public static void addCcbHeader() {
        // Added to the shared client, so it rides on every later request, not just the next one.
        client.addHeader("ccb", "1");
    }

    public static void cancel() {
        // true lets requests already running be interrupted.
        client.cancelAllRequests(true);
    }

    private static String queryString(Map<String, String> query) {
        // Null or empty gives nothing, so no bare "?" is added.
        if (query == null || query.isEmpty()) {
            return "";
        }
        // e.g. a map of a=1 gives "?a=1".
        return "?" + new RequestParams(query).toString();
    }

    private static StringEntity jsonEntity(String json) {
        try {
            return new StringEntity(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected; it is turned unchecked so
            // callers need not catch it.
            throw new IllegalStateException(e);
        }
    }
}
