package com.android.MimiMake.splash.view;

import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.android.MimiMake.splash.Bean.SignBean;
import com.android.MimiMake.splash.Bean.UserInfoBean;

import java.util.List;

/**
 * A screen that ObTainUerPersenter reports to: the login, the user and the banners.
 */
public interface ObTainUser {
    void LoadUserSuccess(UserInfoBean.DataBean bean);

    void LoadAdvertisingSuccess(List<HomeAdvertisingBean.DataBean.ActListBean> actListBeen, List<HomeAdvertisingBean.DataBean.AdListBean> adListBeen);

    void Failed();

    void LoadSidSuccess(SignBean bean);
}
