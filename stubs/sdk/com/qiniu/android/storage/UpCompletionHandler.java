package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Stand-in for the Qiniu SDK's completion callback (see UploadManager); called on the main thread. */
public interface UpCompletionHandler {
    /** response is the server's JSON reply, null when there was none */
    void complete(String key, ResponseInfo info, JSONObject response);
}
