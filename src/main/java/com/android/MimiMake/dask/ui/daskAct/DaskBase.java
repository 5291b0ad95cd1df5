/*
 * Abstract base activity for a task-detail screen. It downloads an APK, installs it, launches an
 * installed app under a countdown, and shows the related dialogs. OpenWork is the entry point: it
 * resolves the target file and may ask about auto-install or warn about mobile data, deferring the
 * download until the user confirms. It then calls downFile, which picks the resumable XUtill path
 * or the plain DownloadUtil path. Both paths report through the main-thread handler, which updates
 * the static down state, clears downloading and calls the subclass hooks downloaded and
 * downloading. State shared between methods includes apkUrl, file, down, downloading, waitingPlan
 * and several CommonConfig statics.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.Utlis.BitmapUtil;
import android.Utlis.NetworkProber;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.AlertInfoDialog;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.dask.data.ApkBean;
import com.android.MimiMake.mine.InitApkBroadCastReceiver;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.Config;
import com.android.base.net.DownloadUtil;
import com.android.base.net.OnDownloadListener;
import com.android.base.net.XUtill;
import com.android.base.utils.LogMgr;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 任务详情基类
 */

public abstract class DaskBase extends BaseNetWorkActivity {
    protected AlertInfoDialog Automaticdialog;
    protected AlertInfoDialog wifdialog;
    protected String apkUrl = "";
    protected File file;
    /**
     * One instance is reused and attached to every progress message, so the handler reads whatever
     * values it holds when the message is handled.
     */
    protected ApkBean progressBean = new ApkBean();
    /**
     * Reloaded from CommonConfig.getautomatic in each OpenWork call, and set again by the buttons
     * of the Automatic dialog.
     */
    protected boolean isautomatic = true;
    protected String appId = "";
    /**
     * Countdown length in milliseconds for openAPP; it is also passed on as whole seconds, so 1000
     * becomes 1.
     */
    protected int timer = 1000;
    /**
     * Set to true by MyCount.onFinish and reset to false in onDestroy.
     */
    protected boolean isTimeFinish = false;
    /**
     * When true, handleBack shows the give-up dialog instead of leaving at once.
     */
    protected boolean istipshow = true;
    /**
     * 1 while a launched app's countdown runs, 0 once it finishes.
     */
    protected int shiwantoast = 0;
    protected MyCount mc;
    /**
     * Lets setTips show the mobile-data dialog only once each time it is set to true. onCreate
     * sets it, and onStop sets it again if the dialog was left unanswered.
     */
    private boolean isshowWifiTip = true;
    private InitApkBroadCastReceiver mReceiver;
    /**
     * Keeps repeated long-clicks from opening more than one save menu; it is reset only when the
     * user confirms a save.
     */
    private boolean issavefirst = true;
    // the APK this screen is downloading, so that a second OpenWork does not fetch it again
    private String downloading;
    // OpenWork's isPlan for the download that waits for the answer to the mobile-data tip
    private boolean waitingPlan;
    //下载类型
    protected static int down = 0; //下载返回的类型

    //下载完成状态
    private final static int APK_DOWNLOAD_FINISH = 1;
    //下载失败，已停止
    private final static int APK_DOWNLOAD_STOP = 2;
    //下载中
    private final static int APK_DOWNLOAD_UNFINISH = 3;
    //重新打开app
    public static final int BROADCAST_ACTION = 10010;


    //初始化七牛uplodManager
    public UploadManager getUploadManager() {
        // Chunks are 524288 bytes, and chunked upload starts above 1048576 bytes; both timeouts
        // are in seconds. Each call builds a new UploadManager.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .build();

        return new UploadManager(config);
    }

    // 处理下载完成事件
    protected abstract void downloaded();

    // 处理下载中事件
    protected abstract void downloading(Message msg);

    //重新启动activity
    public void reStartActivity() { }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the download callbacks' messages run downloaded and downloading on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case APK_DOWNLOAD_FINISH:       //下载完成状态
                    // down is static, so its value is shared by all DaskBase screens and outlives
                    // this activity. OpenWork starts a download only while it is 0.
                    down = APK_DOWNLOAD_FINISH;
                    // Clearing downloading lets a later OpenWork for the same URL pass its
                    // early-return check.
                    downloading = null;
                    downloaded();
                    break;
                case APK_DOWNLOAD_STOP:         //下载失败，停下并告知用户，回到页面时再下载
                    // down stays 2 after a failure. A later OpenWork resets it to 0 only if the
                    // app is still not installed and the file is absent.
                    down = APK_DOWNLOAD_STOP;
                    downloading = null;
                    ToastUtil.showToastCenter("下载失败，请检查网络后重试");
                    break;
                case APK_DOWNLOAD_UNFINISH:     //下载过程计算进度
                    down = APK_DOWNLOAD_UNFINISH;
                    downloading(msg);
                    break;
                case BROADCAST_ACTION:
                    // reStartActivity is empty here; subclasses override it.
                    reStartActivity();
                    break;
            }
        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Cancelling the timer stops onFinish from firing after the activity is gone.
            if (mc != null) {
                mc.cancel();
                mc = null;
            }
            isTimeFinish = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // mReceiver is created only on O and later in onCreate, so the same version check
                // guards unregistering. Any exception is caught so onDestroy still completes.
                mReceiver.unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 下文件入口文件（参数）
     */
    protected void downFile(String url, boolean resumable) {
        // This overload always shows the start toast.
        downFile(url, resumable, true);
    }

    /**
     * @param httpUrl
     * @param resumable 是否支持断点下载
     */
    protected void downFile(final String httpUrl, final boolean resumable, boolean showTisp) {
        // OpenWork passes its isPlan here, so false starts the download silently.
        if (showTisp)
            ToastUtil.showToastCenter("恭喜抢到任务\n正在加载中..");
        if (resumable) {
            // The resumable and plain downloaders map the same four callbacks to the same handler
            // messages.
            XUtill.getInstance().download(httpUrl, CommonConfig.APP_FILE_SEAT, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePatch) {
                    Message message = handler.obtainMessage();
                    // savePatch 保存路径
                    message.what = APK_DOWNLOAD_FINISH;
                    handler.sendMessage(message);
                }

                @Override
                public void onDownloading(long progress, long max) {
                    // progress进度，max APK大小
                    String curMB = StringTools.formatFileSize(progress);
                    String totalMB = StringTools.formatFileSize(max);
                    // Float math avoids integer division; 3 MB of 12 MB gives 0.25 × 100 = 25. If
                    // max is 0, the division gives NaN or Infinity, which the int cast turns into
                    // 0 or Integer.MAX_VALUE.
                    progressBean.setProgress((int) (progress * 1.0f / max * 100));
                    progressBean.setCurMB(curMB);
                    progressBean.setTotalMB(totalMB);
                    Message message = handler.obtainMessage();
                    message.what = APK_DOWNLOAD_UNFINISH;
                    message.obj = progressBean;
                    handler.sendMessage(message);
                }

                //下载失败
                @Override
                public void onDownloadFailed() {
                    // The handler toasts, sets down to 2 and clears downloading, so the download
                    // can be retried.
                    handler.sendEmptyMessage(APK_DOWNLOAD_STOP);
                }

                //准备开始下载
                @Override
                public void onDownStart() {
                }
            });
        } else {
            //普通下载
            DownloadUtil.getInstance().download(httpUrl, CommonConfig.APP_FILE_SEAT, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePatch) {
                    Message message = handler.obtainMessage();
                    // savePatch 保存路径
                    message.what = APK_DOWNLOAD_FINISH;
                    handler.sendMessage(message);
                }

                @Override
                public void onDownloading(long progress, long max) {
                    // progress进度，max APK大小
                    String curMB = StringTools.formatFileSize(progress);
                    String totalMB = StringTools.formatFileSize(max);
                    progressBean.setProgress((int) (progress * 1.0f / max * 100));
                    progressBean.setCurMB(curMB);
                    progressBean.setTotalMB(totalMB);
                    Message message = handler.obtainMessage();
                    message.what = APK_DOWNLOAD_UNFINISH;
                    message.obj = progressBean;
                    handler.sendMessage(message);
                }

                @Override
                public void onDownStart() {
                }

                @Override
                public void onDownloadFailed() {
                    handler.sendEmptyMessage(APK_DOWNLOAD_STOP);
                }
            });
        }
    }

    /**
     * Replaces each URLSpan in textHtmlClick. A click opens the installed app named by the
     * activity's appId field with a countdown, otherwise it passes the link to startAppStore; the
     * URL itself does not decide which branch runs.
     */
    public class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context mContext;

        MyURLSpan(String url, Context context) {
            this.mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (!mUrl.contains("http")) {
                mUrl = "http:" + mUrl;
            }
            //如果安装第三方app
            if (queryFilterAppInfo(appId)) {
                openAPP(appId, true);
            } else {
                startAppStore(mUrl);
            }
        }
    }

    /**
     * 判断文件是否存在
     */
    protected boolean isFile() {
        // False when file was never set because OpenWork's path lookup failed, or when nothing
        // exists at that path.
        return file != null && file.exists();
    }

    //安装app
    protected void installApk() {
        CommonConfig.isStartAPKLister = true;
        try {
            // The path is rebuilt from apkUrl, so installApk needs a prior OpenWork that set that
            // URL.
            file = new File(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT), Config.getInstance().getNameFromUrl(apkUrl));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对用户安装的非系统应用进行分析
     * 可以根据是否有LAUNCHER的category来判断是否显示在桌面
     */
    protected boolean queryFilterAppInfo(String pkgName) {
        // Returns true only when pkgName is an installed non-system app that has a launcher
        // activity; the name match ignores case. A null pkgName never matches, so the result is
        // false.
        PackageManager pm = this.getPackageManager();
        // 查询所有已经安装的应用程序
        List<ApplicationInfo> installedApps = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        //此集合，存储手机中所有具有启动入口（Launcher）的activity，在其中，根据包名，查找指定的应用是否在其中,  LAUNCHER: Launcher 入口
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        //具有启动入口的应用包名
        Set<String> launcherPackages = new HashSet<>();
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String pkg_name = resolveInfo.activityInfo.packageName;
            launcherPackages.add(pkg_name);
        }

        for (ApplicationInfo app : installedApps) {
            // 非系统应用
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                LogMgr.info(app.packageName);
                // The launcher check removes installed packages that have no launcher entry point.
                if (launcherPackages.contains(app.packageName) && app.packageName.equalsIgnoreCase(pkgName)) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * The app id and screenshot seconds are recorded, and the countdown is started, even when the
     * package has no launch intent and nothing opens.
     */
    protected void openAPP(String appID, boolean isTimeTask) {
        shiwantoast = 1;
        // 保存体验的其他app应用ID
        CommonConfig.OTHER_APP_ID = appID;
        CommonConfig.setAppWinthinScreenshots(timer / 1000);
        if (isTimeTask) {
            // Each call creates a new MyCount and stores it in mc, which onDestroy cancels.
            mc = new MyCount(timer, 1000);
            mc.start();
        }
        Intent intent = this.getPackageManager().
                getLaunchIntentForPackage(appID);
        if (intent != null) {
            // NEW_TASK is required when starting the other app's launch intent from here, and
            // CLEAR_TOP brings an existing task's root activity forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Ticks once per second. While it runs it keeps shiwantoast at 1, and when it ends it sets
     * isTimeFinish; subclasses read both.
     */
    protected class MyCount extends CountDownTimer {
        protected MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isTimeFinish = true;
            shiwantoast = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            shiwantoast = 1;
            // Integer division logs whole seconds left; 4500 ms logs 4.
            LogMgr.error("onTick::" + millisUntilFinished / 1000);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered only on O and later, which matches the unregister in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mReceiver = new InitApkBroadCastReceiver();
            mReceiver.register(this);
        }
        isshowWifiTip = true;
        // Clears the shared bitmap so a long-click offers no save until new content sets it again.
        CommonConfig.tvbitmap = null;
        issavefirst = true;
        istipshow = true;
        CommonConfig.isStartGaoeMyseervice = false;
        CommonConfig.isStartJietuMyseervice = false;
    }

    public void OpenWork(String url) {
        // Passing true means the start toast is shown.
        OpenWork(url, true);
    }

    public void OpenWork(String url, boolean isPlan) {
        // Returns early while the same URL is already downloading; downloading is cleared when the
        // download finishes or fails. A null url skips this check.
        if (url != null && url.equals(downloading)) {
            return;
        }
        CommonConfig.url = url;
        // apkUrl is later used by installApk, by the confirm button of the mobile-data dialog and
        // by the cancel in giveUpDask.
        apkUrl = url;
        // 设置目录+文件名
        try {
            // If the directory lookup throws, file keeps its previous value, which may be null.
            file = new File(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT), Config.getInstance().getNameFromUrl(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        isautomatic = CommonConfig.getautomatic();
        //判断文件是否存在
        if (!queryFilterAppInfo(appId) && !isFile()) {
            down = 0;
            if (!isautomatic) {
                Automatic(); //是否开启自动安装对话框
            }
        }

        // A nonzero down means no download is started. For example, after a finished download
        // (down 1) with the file present, nothing is fetched.
        if (down == 0) {
            // 第一次执行未下载任务
            //判断APP是否存在，是否安装
            if (!queryFilterAppInfo(appId) && !isFile()) {
                //wifi网络提醒，提醒显示时等用户点"下载"再开始
                setTips();
                // While the mobile-data dialog is showing, the download waits. isPlan is kept in
                // waitingPlan for tips' confirm button to use.
                if (wifdialog != null && wifdialog.ishow()) {
                    waitingPlan = isPlan;
                    return;
                }
                //增加断点下载功能
                downloading = url;
                // downloading is set just before, so repeated calls for this URL return early.
                downFile(apkUrl, true, isPlan);
            }
        }
    }

    protected void setTips() {
        // 第一次进入提示
        if (isshowWifiTip) {
            isshowWifiTip = false;
            // 判断手机是否连接上wifi
            if (!NetworkProber.isWifi(this)) {
                // The tip shows only off wifi, and only when the cached IS_WIFI_OPEN value is
                // absent or true.
                if (CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_WIFI_OPEN) == null || (Boolean) CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_WIFI_OPEN)) {
                    tips();
                }
            }
        }
    }

    /**
     * 非wifi网络提示对话框
     */
    protected AlertInfoDialog tips() {
        // Each call builds a new dialog and replaces the wifdialog reference that OpenWork and
        // onStop check.
        wifdialog = new AlertInfoDialog(this, "非wifi网络提醒");
        wifdialog.setTopTextColor(getResources().getColor(R.color.black));
        wifdialog.setDefaultMid("当前为移动网络状态，下载将消耗移动网络流量，是否继续下载？");
        AlertInfoDialog.DefaultButtonGroup btnGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        btnGroup.setCancelbtnText("取消");
        btnGroup.setConfirmBtnText("下载");

        btnGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                wifdialog.dismiss();
                // Confirming starts the deferred resumable download with the saved waitingPlan,
                // then calls the showCanTake hook, which is empty here.
                downloading = apkUrl;
                downFile(apkUrl, true, waitingPlan);
                showCanTake();
            }
        });
        btnGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                wifdialog.dismiss();
                // Cancelling goes through handleBack, which may show the give-up dialog when
                // istipshow is true.
                handleBack();
            }
        });
        wifdialog.setCustomFooterContent(btnGroup);
        wifdialog.show();
        return wifdialog;
    }


    //显示任务不可用对话框
    protected void showCanTake() {

    }

    protected void canTake() {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "此任务不可用");
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid("任务已经被领光了，正在补充中..");
        AlertInfoDialog.DefaultButtonGroup btnGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        btnGroup.setCancelbtnText("确定");
        btnGroup.setLeftSingleButton();
        btnGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // The single button leaves through handleBack, so the give-up prompt can follow.
                handleBack();
            }
        });
        dialog.setCustomFooterContent(btnGroup);
        dialog.show();
    }

    // 自动安装
    protected void Automatic() {
        Automaticdialog = new AlertInfoDialog(this, "温馨提示");
        Automaticdialog.setTopTextColor(getResources().getColor(R.color.black));
        Automaticdialog.setDefaultMid("是否开启下载完成后自动安装");
        AlertInfoDialog.DefaultButtonGroup btnGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        btnGroup.setCancelbtnText("取消");
        btnGroup.setConfirmBtnText("开启");

        btnGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                Automaticdialog.dismiss();
                // The choice is stored in the cache under APP_AUTOMATIC, and the current screen's
                // flag is updated too.
                CommonConfig.CreateAcacheFile().put(CommonConfig.APP_AUTOMATIC, true);
                isautomatic = true;
            }
        });
        btnGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                Automaticdialog.dismiss();
                CommonConfig.CreateAcacheFile().put(CommonConfig.APP_AUTOMATIC, false);
                isautomatic = false;
            }
        });
        Automaticdialog.setCustomFooterContent(btnGroup);
        Automaticdialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 未回答的提醒在回到页面时再问
        if (wifdialog != null && wifdialog.ishow())
            isshowWifiTip = true;
        if (wifdialog != null)
            wifdialog.dismiss();
    }

    @Override
    protected void handleBack() {
        if (istipshow) {
            // Asks for confirmation before leaving while a task is in progress.
            giveUpDask();
        } else {
            super.handleBack();
        }
    }

    //放弃任务
    protected void giveUpDask() {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
        dialog.setDefaultMid("任务进行中，是否放弃任务？");

        AlertInfoDialog.DefaultButtonGroup btnGruop = new AlertInfoDialog.DefaultButtonGroup(this);
        btnGruop.setCancelbtnText("放弃");
        // 继续完成 only dismisses the dialog; 放弃 cancels any download and closes the screen.
        btnGruop.setConfirmBtnText("继续完成");

        btnGruop.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });

        btnGruop.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // 取消下载
                if (!StringTools.isEmpty(apkUrl)) {
                    // Both downloaders are cancelled because either path may be running. An
                    // IllegalArgumentException from DownloadUtil is caught so finish still runs.
                    XUtill.getInstance().cancel();
                    try {
                        DownloadUtil.getInstance().cancel(apkUrl);
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    }
                }
                finish();
                // Called right after finish, it sets this screen's exit animation.
                overridePendingTransition(R.anim.left_to_right_exit, R.anim.left_to_right_enter);
            }
        });
        dialog.setCustomFooterContent(btnGruop);
        dialog.show();
    }


    //保存图片菜单
    private void showMenu() {
        // Reached only from the long-click listener. Choosing 否 leaves issavefirst false, so later
        // long-clicks show no menu until onCreate runs again.
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "提示");
        dialog.setDefaultMid("是否保存该图片到您的手机相册?");
        dialog.settitle(false);
        AlertInfoDialog.DefaultButtonGroup btnGruop = new AlertInfoDialog.DefaultButtonGroup(this);
        btnGruop.setConfirmBtnText("是");
        btnGruop.setCancelbtnText("否");
        btnGruop.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (CommonConfig.tvbitmap != null) {
                    // 第一次保存
                    issavefirst = true;
                    // The file name is the current millisecond time plus ".jpg", saved under the
                    // MIMI folder in external storage.
                    BitmapUtil.saveImageToGallery(DaskBase.this, CommonConfig.tvbitmap, Environment.getExternalStorageDirectory() + "/MIMI/", System.currentTimeMillis() + ".jpg");
                }
            }
        });
        btnGruop.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(btnGruop);
        dialog.show();
    }

    /**
     * 作用: 处理TextView事件
     */
    public void textHtmlClick(Context context, TextView myTextView) {
        // LinkMovementMethod is needed for the ClickableSpan clicks to fire.
        myTextView.setMovementMethod(LinkMovementMethod.getInstance());
        myTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (CommonConfig.tvbitmap != null) {
                    if (issavefirst) {
                        issavefirst = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMenu();
                            }
                        });
                    }
                }
                // Returning false does not consume the long-click, so other handling of it still
                // runs.
                return false;
            }
        });
        CharSequence text = myTextView.getText();
        // Only Spannable text is rewritten; a plain String is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The spans are collected before clearSpans removes every span from the copy, styling
            // included. Only the MyURLSpan ranges are reapplied, using positions from the
            // original, which has the same text.
            style.clearSpans();
            //循环遍历，并设置点击事件
            for (URLSpan urlSpan : urlSpans) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL(), context);
                // EXCLUSIVE_INCLUSIVE means text inserted at a span's end extends that link.
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            myTextView.setText(style);
        }
    }
}
