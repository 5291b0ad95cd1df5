package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu SDK's ResponseInfo (see com.qiniu.android.storage.UploadManager): the
 * outcome of one upload, the HTTP status or a negative code when no answer came.
 */
public final class ResponseInfo {
    /** no answer: the file could not be read or the server not reached */
    public static final int NetworkError = -1;
    /** the upload was stopped by its UpCancellationSignal */
    public static final int Cancelled = -2;

    public final int statusCode;
    /** what went wrong, null when isOK() */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status " + statusCode + (error == null ? "" : ", error " + error) + "}";
    }
}
