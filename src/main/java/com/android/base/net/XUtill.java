/*
 * Downloads a file into a directory with xUtils and relays start, progress, success and failure to
 * an OnDownloadListener on the thread that owns mHandler. download() first resolves redirects on a
 * new background thread with a HttpURLConnection probe. down() then hands the final URL to xUtils
 * with resume and auto-rename enabled. The xUtils callbacks turn events into Messages with
 * DOWNLOAD_* codes, and mHandler maps each code back to a listener method. One shared instance
 * holds the current listener, the cancel handle and a single reused ProgressBean.
 */
package com.android.base.net;

import android.os.Handler;
import android.os.Message;

import com.android.base.Data.ProgressBean;
import com.android.base.utils.LogMgr;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XUtill {
    private static XUtill instance;
    /**
     * This field is replaced on every down() call and on a failed redirect probe. All callbacks,
     * including those from an earlier download that is still running, go to the latest listener.
     */
    OnDownloadListener listener;
    /**
     * Handle of the most recent xUtils request; a newer down() overwrites it, so cancel() stops
     * only the latest download.
     */
    private org.xutils.common.Callback.Cancelable cancelable;
    /**
     * One object reused for every progress message, so by the time the handler reads it the values
     * may already be newer than when the message was posted.
     */
    private ProgressBean progressBean = new ProgressBean();
    public static final int DOWNLOAD_FAIL = 0;
    public static final int DOWNLOAD_PROGRESS = 1;
    public static final int DOWNLOAD_SUCCESS = 2;
    public static final int DOWNLOAD_START = 3;
    /**
     * The first call creates the instance and with it mHandler, which binds to the calling
     * thread's Looper, so that call must come from a thread that has one, normally the main
     * thread.
     */
    public static XUtill getInstance() {
        if (instance == null) {
            instance = new XUtill();
        }
        return instance;
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Calls whatever listener is current when the message is handled, not the one set when
            // it was sent.
            switch (message.what) {
                case DOWNLOAD_FAIL://失败提醒
                    listener.onDownloadFailed();
                    break;
                case DOWNLOAD_PROGRESS://进度提醒
                    ProgressBean progress = (ProgressBean) message.obj;
                    listener.onDownloading(progress.getProgress(), progress.getTotal());
                    break;
                case DOWNLOAD_SUCCESS://下载成功
                    listener.onDownloadSuccess((String) message.obj);
                    break;
                case DOWNLOAD_START://下载开始
                    listener.onDownStart();
                    break;

                default:
                    break;
            }
        }
    };

    private XUtill() {
    }

    /**
     * A cancel reaches only onCancelled and onFinished, which just log, so the listener gets no
     * callback for it.
     */
    public void cancel() {
        if (null!=cancelable){
            cancelable.cancel();
        }
    }

    public void download(final String downurl, final String saveDir, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(downurl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // getResponseCode() sends the request and follows same-protocol redirects,
                    // after which getURL() reports the address finally reached, such as the file
                    // URL behind a short link.
                    conn.getResponseCode();
                    String finalUrl = conn.getURL().toString();//最终下载路径
                    conn.disconnect();
                    // The probe connection is closed before the real download opens its own. A
                    // malformed URL or an I/O error prints a stack trace and reports a failure.
                    down(finalUrl, saveDir, listener);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Set here because down() never ran, so the handler would otherwise report to
                    // an earlier listener.
                    XUtill.this.listener = listener;
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }
            }
        }).start();

    }

    private void down(final String url, final String saveDir, final OnDownloadListener listener) throws IOException {
        this.listener = listener;
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);//设置是否在下载是自动断点续传
        params.setAutoRename(true);//设置是否根据头信息自动命名文件
        // The save path joins the directory string from Config.isExistDir with "/" and the name
        // Config.getNameFromUrl gives for the final URL.
        params.setSaveFilePath(Config.getInstance().isExistDir(saveDir) + "/" + Config.getInstance().getNameFromUrl(url));
        // 默认等待加载模式，按照priority顺序依次执行,ture:立即开始执行,false:顺序执行
        params.setExecutor(new PriorityExecutor(2, true));//自定义线程池,有效的值范围[1, 3], 设置为3时, 可能阻塞图片任务.
        params.setCancelFast(true);//是否可以被立即停止."注意: 如果需要实现断点下载, 如果这里设置为true, 则在取消下载时不要会文件内的缓存置空.
        // get() only schedules the request; the callbacks below run later and post to mHandler
        // instead of calling the listener directly.
        cancelable = x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {//取消
                LogMgr.error("tag", "取消" + Thread.currentThread().getName());//主

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogMgr.error("tag", "onError: 失败" + Thread.currentThread().getName() + ":" + ex);//主
                Message message = Message.obtain();
                message.what = DOWNLOAD_FAIL;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFinished() {//完成,每次取消下载也会执行该方法
                LogMgr.error("tag", "完成,每次取消下载也会执行该方法" + Thread.currentThread().getName());//主

            }

            @Override
            public void onSuccess(File file) {
                LogMgr.error("tag", "下载成功的时候执行" + Thread.currentThread().getName());//主
                Message message = Message.obtain();
                message.what = DOWNLOAD_SUCCESS;
                message.obj = file.getAbsolutePath();
                mHandler.sendMessage(message);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Only calls flagged as downloading are reported, and the message carries byte
                // counts, not a percentage.
                if (isDownloading) {
                    Long currents = (current * 100) / total;
                    //下载中
                    progressBean.setProgress(current);
                    progressBean.setTotal(total);
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_PROGRESS;
                    message.obj = progressBean;
                    mHandler.sendMessage(message);
                    LogMgr.error("tag", "下载中,会不断的进行回调:" + Thread.currentThread().getName());
                }
            }

            @Override
            public void onStarted() {
                Message message = Message.obtain();
                message.what = DOWNLOAD_START;
                mHandler.sendMessage(message);
                LogMgr.error("tag", "开始下载的时候执行" + Thread.currentThread().getName());//主
            }

            @Override
            public void onWaiting() {
                LogMgr.error("tag", "等待,在onStarted方法之前执行" + Thread.currentThread().getName());//主
            }

        });
    }

}
