/*
 * Launches the app: it checks the permissions in PERMISSIONS and asks for them if any are missing.
 * With them granted, it logs in through ObTainUerPersenter with the device's ANDROID_ID, the
 * DeviceUuidFactory id and the IP address. A successful login stores the sid, then opens
 * MainActivity and closes this screen.
 */
package com.android.MimiMake.splash;

import android.Utlis.DeviceUuidFactory;
import android.Utlis.SPUtils;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.base.BaseActivity;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.android.MimiMake.MainActivity;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.android.MimiMake.splash.Bean.SignBean;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.splash.persenter.ObTainUerPersenter;
import com.android.MimiMake.splash.view.ObTainUser;
import com.android.MimiMake.utils.CommonConfig;

import java.util.List;

/**
 * The launcher: once the permissions are granted it logs the device in, keeps the sid and opens
 * the main screen.
 */
public class SplashActivity extends BaseActivity implements ObTainUser {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkPermissionsGranted(PERMISSIONS, this)) {
            onGetPermissions();
        } else {
            // Login waits until onGetPermissions runs, so it does not start without the
            // permissions.
            requestPermissions();
        }
    }

    @Override
    public void onGetPermissions() {
        // ANDROID_ID can be null, so it is replaced by an empty string and login always gets a
        // string.
        String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        new ObTainUerPersenter(this).login(uuid == null ? "" : uuid, new DeviceUuidFactory(this).tmDevice, UtlisIP.getIPAddress(this));
    }

    @Override
    public void LoadSidSuccess(SignBean bean) {
        // The sid is saved before MainActivity opens, so the main screen's requests can read it.
        SPUtils.setSPString(this, CommonConfig.SID, bean.getData().getSid());
        APPManager.getInstance().showActivity(this, MainActivity.class);
        // Finishing keeps Back from returning to the splash.
        finish();
    }

    @Override
    public void LoadUserSuccess(UserInfoBean.DataBean bean) {
    }

    @Override
    public void LoadAdvertisingSuccess(List<HomeAdvertisingBean.DataBean.ActListBean> actListBeen, List<HomeAdvertisingBean.DataBean.AdListBean> adListBeen) {
    }

    /**
     * Does nothing, so a failed login leaves the splash open with no message.
     */
    @Override
    public void Failed() {
    }
}
