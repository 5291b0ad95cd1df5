package com.qiniu.android.storage;

/** Stand-in for the Qiniu SDK's progress callback (see UploadManager); called on the main thread. */
public interface UpProgressHandler {
    /** percent is the share of the file sent, 0 to 1 */
    void progress(String key, double percent);
}
