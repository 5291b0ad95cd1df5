package com.android.MimiMake.mine;

import android.Utlis.ToastUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.android.MimiMake.service.MyService2;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.Config;

import java.io.File;
import java.io.IOException;

/**
 * Hears an app being installed (PACKAGE_ADDED). After a task screen started an install
 * (CommonConfig.isStartAPKLister), MyService2 reports it to the server, the open task screen is
 * told to show its next step, and the downloaded APK is deleted unless the setting keeps it.
 * Declared in the manifest; from Android 8 on the task screens register it at run time, since
 * this broadcast no longer reaches receivers that only the manifest declares.
 */
public class InitApkBroadCastReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CommonConfig.isStartAPKLister) {
            return;
        }
        CommonConfig.isStartAPKLister = false;
        context.startService(new Intent(context, MyService2.class));
        for (String action : new String[]{CommonConfig.APK_SHIWAN_UI, CommonConfig.APK_QIANDAO_UI,
                CommonConfig.APK_GAOEJIETU_UI, CommonConfig.APK_JTJIETU_UI, CommonConfig.APK_JTPHONE_UI}) {
            context.sendBroadcast(new Intent(action));
        }
        // The setting deletes installed packages unless it was switched off.
        Object delete = CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_DETELE_PACKAGE);
        if ((delete == null || (boolean) delete) && intent.getData() != null) {
            deleteApk(context, intent.getData().getSchemeSpecificPart());
        }
    }

    /**
     * Deletes the downloaded APKs of the installed package and tells how much room that made.
     */
    private void deleteApk(Context context, String packageName) {
        try {
            File[] files = new File(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT)).listFiles();
            for (File file : files == null ? new File[0] : files) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                if (info != null && packageName.equals(info.packageName) && file.delete()) {
                    ToastUtil.showToast(CommonConfig.deletedApkTip);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
