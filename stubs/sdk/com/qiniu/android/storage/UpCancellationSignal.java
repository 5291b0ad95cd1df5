package com.qiniu.android.storage;

/** Stand-in for the Qiniu SDK's cancellation signal (see UploadManager), asked between chunks. */
public interface UpCancellationSignal {
    boolean isCancelled();
}
