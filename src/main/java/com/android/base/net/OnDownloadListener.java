package com.android.base.net;

/**
 * XUtill calls all four through its Handler, never on the download thread.
 */
public interface OnDownloadListener {


    /**
     * 通知下载中
     *
     * @param current
     * @param total
     */
    void onDownloading(long current, long total);

    /**
     * 通知下载成功
     */
    void onDownloadSuccess(String save_path);

    /**
     * 通知下载失败
     */
    void onDownloadFailed();

    //下载前的准备
    void onDownStart();
}
