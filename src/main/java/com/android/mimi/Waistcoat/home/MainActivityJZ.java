/*
 * Runs the main screen: it waits for permissions, then sets up a two-tab bottom navigation and,
 * when updateCheckDue allows, asks the server whether a newer APK exists. A positive answer opens
 * an update dialog. Confirming it downloads the APK through XUtill. The download callbacks post
 * progress, success or failure codes to a main-looper handler, which drives the loading dialog and
 * finally launches the package installer. updateCheckDue, apkUrl, apkFile and updateDialog are
 * shared by the update callbacks, the handler and onRestart. The back key opens an exit dialog
 * instead of finishing the activity.
 */
package com.android.mimi.Waistcoat.home;

import android.Utlis.DeviceUuidFactory;
import android.Utlis.ToastUtil;
import android.base.BaseTitleActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AlertInfoDialog;
import android.widget.ImageView;
import android.widget.UpDateDialog;

import com.android.base.net.OnDownloadListener;
import com.android.base.net.XUtill;
import com.android.base.utils.LogMgr;
import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.UpdataBean;
import com.android.mimi.Waistcoat.utlis.CommonConfig;
import com.android.mimi.Waistcoat.utlis.PackageUtils;
import com.android.mimi.Waistcoat.utlis.UpDataApkUtlis;
import com.android.mimi.Waistcoat.utlis.UpdataHandler;

import java.io.File;

public class MainActivityJZ extends BaseTitleActivity {
    private FragmentManager fragmentManager;

    private ImageView dotImg;

    /**
     * Set only by onDownloadSuccess, before UPDATA_END is posted, and then read by installApk.
     */
    File apkFile ;
    /**
     * The three codes below are the message values the download callbacks send to the handler.
     */
    private final int UPDATA_ING = 1;
    private final int UPDATA_END = 2;
    private final int UPDATA_FAIL = 3;
    int progress = 0;

    /**
     * The handler is bound to the main looper, so dialog and install work runs on the UI thread
     * whichever thread sends the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_ING:
                    // Progress updates that arrive after the activity starts finishing are dropped
                    // instead of showing a dialog.
                    if (!isFinishing()) {
                        progress = msg.arg1;
                        UpDateDialog.getInstance().showLoading(MainActivityJZ.this, "正在升级，请稍后。。" + progress + "%", false);
                    }
                    break;
                case UPDATA_END:
                    // The download is done, so a later init skips the update request.
                    updateCheckDue = false;
                    UpDateDialog.getInstance().dismiss();
                    installApk();
                    break;
                case UPDATA_FAIL:
                    UpDateDialog.getInstance().dismiss();
                    ToastUtil.showToast("升级失败，请重试");
                    // The update dialog already exists here, because the download is only started
                    // from its confirm button, so reopening it lets the user retry.
                    updateDialog.show();
                    break;
            }
        }
    };

    /**
     * This flag gates the update request in init. It turns false once the server answers with an
     * update or with no update, turns true again on failure, and is recomputed in onRestart.
     */
    private boolean updateCheckDue = true;
    AlertInfoDialog updateDialog;
    /**
     * Stays empty until onSuccess stores the server's download URL, which downloadUpdate then
     * uses.
     */
    String apkUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeJZ);
        setContentView(R.layout.activity_main_jz);
        // init is reached by one of two paths: the delayed post when permissions are already
        // granted, or onGetPermissions after the user grants them.
        permissionSetting();
    }

    @Override
    public void onGetPermissions() {
        super.onGetPermissions();
        init();
    }

    private void permissionSetting() {
        try {
            //判断是否已经有了相应的权限
            if (checkPermissionsGranted(PERMISSIONS, this)) {
                //权限已经有了
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                }, 500);
            } else {
                //如果没有有相应的权限向用户申请
                this.requestPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void init(){
        dotImg = (ImageView) findViewById(R.id.homepage_new_msg_tag);
        dotImg.setVisibility(View.GONE);
        initHomepagerTitleBar();
        fragmentManager = this.getSupportFragmentManager();
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // 系统默认图标（蓝色）颜色覆盖，恢复成本来的图标颜色
        navigation.setItemIconTintList(null);
        Menu menu = navigation.getMenu();
        menu.getItem(0).setChecked(true);
        LogMgr.error("MainActivityJZ:onCreate");
        // This shows whichever fragment tag was last recorded. SelectFragmentJZ records the mine
        // tag when it creates its view.
        FragmentUtils.startFragment(fragmentManager, FragmentUtils.lastShownTag);
        setHomepageStatusBarColor();
        // Everything below only runs while an update check is still due.
        if (!updateCheckDue) return;
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        UpDataApkUtlis.INSTANCE.StartUpData(true, deviceUuidFactory.tmDevice, PackageUtils.getMimiMakeVersion(MainActivityJZ.this), new UpdataHandler() {

            @Override
            public void onSuccess(UpdataBean.DataBean dataBean) {
                // A null result or an update_ways of 31 shows no dialog and leaves the flag
                // unchanged, so the check stays due.
                if (dataBean != null && dataBean.getUpdate_ways() != 31) {
                    updateCheckDue = false;
                    apkUrl = dataBean.getDownload_url();
                    tips(dataBean.getUpdate_ways(), dataBean.getUpdate_summary());
                }
            }

            @Override
            public void onFailed() {
                updateCheckDue = true;
            }

            @Override
            public void onNoUpdateNeeded() {
                updateCheckDue = false;
            }
        });
    }

    protected void installApk() {
        // If the file is missing, nothing is installed and no message is shown.
        if (!apkFile.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Before Android 7.0, a plain file URI is handed to the installer.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, 0);
    }

    protected void tips(final int tipWays, String content) {
        // The dialog is built only once. Later calls reuse it with the first call's text and
        // button layout, and their tipWays and content are ignored.
        if (updateDialog == null) {
            updateDialog = new AlertInfoDialog(this, "新版本升级");
            updateDialog.setDefaultMid(content);
            final AlertInfoDialog.DefaultButtonGroup buttons = new AlertInfoDialog.DefaultButtonGroup(this);
            buttons.setCancelbtnText("取消");
            // A value of 11 gives a single button and 21 gives two buttons. Any other value keeps
            // the button group's default layout.
            if (tipWays == 11)
                buttons.setSingleButton();
            else if (tipWays == 21)
                buttons.setDoubleButton();
            buttons.setConfirmBtnText("立即升级");
            buttons.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
                @Override
                public void onConfirm() {
                    updateDialog.dismiss();
                    downloadUpdate();
                }
            });
            buttons.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                @Override
                public void onCancel() {
                    updateDialog.dismiss();
                }
            });
            updateDialog.setCustomFooterContent(buttons);
        }
        // This guard keeps an already open dialog from being shown a second time.
        if (!updateDialog.ishow())
            updateDialog.show();
    }


    public void downloadUpdate() {
        // The file is saved under CommonConfig.APP_FILE_SEAT, and the callbacks report back only
        // through the handler.
        XUtill.getInstance().download(apkUrl, CommonConfig.APP_FILE_SEAT, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filepath) {
                apkFile = new File(filepath);

                Message msg = handler.obtainMessage();
                msg.what = UPDATA_END;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloading(long curProgress, long totalSize) {
                // A progress report at the full size is skipped, so the dialog tops out below 100%
                // until UPDATA_END arrives. A 0-of-0 report is skipped as well.
                if (curProgress == totalSize)
                    return;
                Message msg = handler.obtainMessage();
                msg.what = UPDATA_ING;

                // For example, 512 of 2048 bytes gives 512 / 2048 × 100 = 25, and the cast
                // truncates any fraction.
                msg.arg1 = (int) (curProgress * 1.f / totalSize * 100f);
                handler.sendMessage(msg);
                LogMgr.error("正在升级，请稍后。。" + msg.arg1);

            }

            @Override
            public void onDownloadFailed() {
                LogMgr.error("onDownloadFailed。。");
                // Through the handler, so the failure comes after the progress already queued,
                // which would otherwise open the progress again.
                handler.sendEmptyMessage(UPDATA_FAIL);
            }

            @Override
            public void onDownStart() {
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag becomes false when the named package is installed on the device and true
        // otherwise. When it is false, any open update dialog is closed.
        updateCheckDue = !PackageUtils.isApplicationAvailable(this, "com.android.MimiMake");

        if (!updateCheckDue) {
            if (updateDialog != null && updateDialog.ishow())
                updateDialog.dismiss();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * A new dialog is built on each back press. Confirming sends the user to the home screen with
     * a HOME intent, and the activity is left running.
     */
    private void exitApp() {
        //构造对话框
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
        dialog.setDefaultMid("你是否退出" + getResources().getString(R.string.app_name) + "?");
        AlertInfoDialog.DefaultButtonGroup exitbuttons = new AlertInfoDialog.DefaultButtonGroup(MainActivityJZ.this);
        exitbuttons.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        });
        exitbuttons.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(exitbuttons);
        dialog.show();
    }

    /**
     * Only the home and mine items are handled and return true so they show as selected. Any other
     * id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigate_home) {
                FragmentUtils.startFragment(fragmentManager, FragmentUtils.FG_HOMEPAGE_TAG);
                LogMgr.info("R.id.navigate_home");
                // The home tab uses the homepage status bar color, while the mine tab below uses
                // the base class's color.
                setHomepageStatusBarColor();
                return true;
            } else if (item.getItemId() == R.id.navigate_mine) {
                FragmentUtils.startFragment(fragmentManager, FragmentUtils.FG_MINE_TAG);
                LogMgr.info("R.id.navigate_mine");
                setStatusBarColor();
                return true;
            }
            return false;
        }
    };


}
