package com.android.MimiMake.base;

import android.base.MainApplication;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * MimiMake's application: the framework's set-up, then the WeChat and QQ apis that sharing uses.
 */
public class MyApplication extends MainApplication {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        wechatapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wechatapi.registerApp(WECHAT_APP_ID);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
    }
}
