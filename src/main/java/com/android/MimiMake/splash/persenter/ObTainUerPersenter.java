package com.android.MimiMake.splash.persenter;

import android.base.MainApplication;
import android.content.Intent;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.request.SubAdlistRequest;
import com.android.MimiMake.request.UserInfoRequest;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.android.MimiMake.splash.Bean.SignBean;
import com.android.MimiMake.splash.Bean.SignRequest;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.splash.view.ObTainUser;
import com.android.MimiMake.utils.CommonConfig;

/**
 * Logs the device in, and loads the user and the home banners, for an ObTainUser screen.
 */
public class ObTainUerPersenter {
    private final ObTainUser view;

    public ObTainUerPersenter(ObTainUser view) {
        this.view = view;
    }

    /** logs in by the device's ids; the reply carries the sid */
    public void login(String uuid, String imei, String ip) {
        SignRequest request = new SignRequest();
        request.uuid = uuid;
        request.imei = imei;
        request.sendIp = ip;
        request.postRequestNoLoading(new BaseResponseHandler<SignBean>() {
            @Override
            public void onSuccess(SignBean bean) {
                view.LoadSidSuccess(bean);
            }

            @Override
            public void onError() {
                view.Failed();
            }
        });
    }

    /**
     * Loads the user of sid. On the first load of the home tab (isFirstPop) the newcomer popups
     * are then asked for.
     */
    public void getInfo(String sid, final boolean isFirstPop) {
        UserInfoRequest request = new UserInfoRequest();
        request.sid = sid;
        request.postRequestNoLoading(new BaseResponseHandler<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                view.LoadUserSuccess(bean.getData());
                if (isFirstPop) {
                    MainApplication.getContext().sendBroadcast(new Intent(CommonConfig.BROADCAET_RECEIVER_UPDATAPOPWINDOW));
                }
            }

            @Override
            public void onError() {
                view.Failed();
            }
        });
    }

    /** loads the home tab's two banners */
    public void getAdvertising() {
        SubAdlistRequest request = new SubAdlistRequest();
        request.API_ID = "/sys/home/ad/act/list";
        request.postRequestNoLoading(new BaseResponseHandler<HomeAdvertisingBean>() {
            @Override
            public void onSuccess(HomeAdvertisingBean bean) {
                if (bean.getData() != null) {
                    view.LoadAdvertisingSuccess(bean.getData().getActList(), bean.getData().getAdList());
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
