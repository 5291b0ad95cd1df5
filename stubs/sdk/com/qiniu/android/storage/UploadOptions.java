package com.qiniu.android.storage;

import java.util.Map;

/**
 * Stand-in for the Qiniu SDK's UploadOptions (see UploadManager). params go up as extra form
 * fields, mimeType as the file part's type; checkCrc is kept (the stand-in server checks no CRC).
 */
public final class UploadOptions {
    public final Map<String, String> params;
    public final String mimeType;
    public final boolean checkCrc;
    public final UpProgressHandler progressHandler;
    public final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
