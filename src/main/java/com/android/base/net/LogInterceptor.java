/*
 * Logs each OkHttp call under the "okhttp" tag through LogMgr: the method and URL before it is
 * sent, then the status code and URL of the reply.
 */
package com.android.base.net;

import com.android.base.utils.LogMgr;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each OkHttp request and the status of its reply.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogMgr.debug("okhttp", request.method() + " " + request.url());
        // An IOException thrown here passes straight out, so a failed call logs only its first
        // line.
        Response response = chain.proceed(request);
        LogMgr.debug("okhttp", response.code() + " " + request.url());
        return response;
    }
}
