package com.android.base.Data;

/**
 * Bytes received so far and the total of a download.
 */
public class ProgressBean {
    private long progress;
    private long total;

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
