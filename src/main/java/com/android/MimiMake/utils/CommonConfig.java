package com.android.MimiMake.utils;

import android.Utlis.BaseConfig;
import android.Utlis.SPUtils;
import android.base.AcacheUtlis.ACache;
import android.base.MainApplication;
import android.graphics.Bitmap;

import com.android.MimiMake.dask.data.GaoeDaskDetailBean;
import com.android.MimiMake.dask.data.GaoeDaskListBean;
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.mine.data.MsgBean;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.base.net.NetConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's settings and what it keeps while it runs: the session, the current user, the task in
 * progress and the names of its broadcasts and cache keys. The tab indexes are BaseConfig's.
 */
public class CommonConfig extends BaseConfig {
    /** SharedPreferences key of the session id given at login */
    public static final String SID = "sid";

    // broadcasts
    public static final String BROADCAET_RECEIVER_UPDATAAWARD = "com.android.MimiMake.UPDATAAWARD";
    public static final String BROADCAET_RECEIVER_UPDATAPOPWINDOW = "com.android.MimiMake.UPDATAPOPWINDOW";
    public static final String BROADCAET_RECEIVER_APPDASK_GAOE = "com.android.MimiMake.APPDASK_GAOE";
    public static final String BROADCAET_RECEIVER_APPDASK_JIETU = "com.android.MimiMake.APPDASK_JIETU";
    public static final String UPDATA_SHIWAN_LIST = "com.android.MimiMake.UPDATA_SHIWAN_LIST";
    public static final String UPDATA_GAOE_LIST = "com.android.MimiMake.UPDATA_GAOE_LIST";
    public static final String UPDATA_QIANDAO_LIST = "com.android.MimiMake.UPDATA_QIANDAO_LIST";
    public static final String UPDATA_JIETU_LIST = "com.android.MimiMake.UPDATA_JIETU_LIST";
    public static final String APK_SHIWAN_UI = "com.android.MimiMake.APK_SHIWAN_UI";
    public static final String APK_QIANDAO_UI = "com.android.MimiMake.APK_QIANDAO_UI";
    public static final String APK_JTJIETU_UI = "com.android.MimiMake.APK_JTJIETU_UI";
    public static final String APK_JTPHONE_UI = "com.android.MimiMake.APK_JTPHONE_UI";
    public static final String APK_GAOEJIETU_UI = "com.android.MimiMake.APK_GAOEJIETU_UI";
    public static final String DIAMOND_FINISH_UPDATA_UI = "com.android.MimiMake.DIAMOND_FINISH_UPDATA_UI";

    // ACache keys
    public static final String ACACHE_USER_INFO = "ACACHE_USER_INFO";
    public static final String ACACHE_USER_NICKNAME = "ACACHE_USER_NICKNAME";
    public static final String IS_WIFI_OPEN = "IS_WIFI_OPEN";
    public static final String IS_RECEIVE_MSG = "IS_RECEIVE_MSG";
    public static final String IS_DETELE_PACKAGE = "IS_DETELE_PACKAGE";
    public static final String APP_AUTOMATIC = "APP_AUTOMATIC";
    // SharedPreferences keys
    public static final String ACACHE_USER_NICKDATA_img = "ACACHE_USER_NICKDATA_img";
    public static final String ACACHE_USER_NICKDATA_nick = "ACACHE_USER_NICKDATA_nick";

    /** the folder under external storage that downloads go to */
    public static String APP_FILE_SEAT = "MimiMake";
    /** where uploaded pictures are served, followed by their key */
    public static String QINIU_URL = NetConfig.BASE_URL + "/qiniu/file/";
    public static String SING_CHANNELID = "1";
    /** the key of the app's QQ group */
    public static String QQGroupCode = "YOUR_QQ_GROUP_KEY";

    public static String url;
    public static String deletedApkTip;
    public static String OTHER_APP_ID;
    public static int unreadCount;
    public static boolean isPopShowing;
    public static boolean isStartAPKLister;
    public static boolean isStartGaoeMyseervice;
    public static boolean isStartJietuMyseervice;
    /** 1 while a screenshot task's time is not over, 2 once it is */
    public static int gaoejietutoast;
    public static int jietutoast;
    public static double today_award = Double.NaN;
    public static Bitmap tvbitmap;
    public static int daskID;
    /** the high-reward tasks whose trial part is done */
    public static Map<Integer, Boolean> timeOverTasks = new HashMap<>();
    public static GaoeDaskListBean.DataBean.ListBean gaoebean;
    public static GaoeDaskDetailBean.DataBean dataBean;
    public static ShiwanDaskListItemBean.DataBean.ListBean shiwanBean;
    public static MentorHomeInfoBean.DataBean mentorBean;
    public static MsgBean.DataBean msgData;

    private static int appWinthinScreenshots;
    private static UserInfoBean.DataBean useData;
    private static List<String> lunbolist;
    private static List<HomeAdvertisingBean.DataBean.ActListBean> actListBeen;
    private static List<HomeAdvertisingBean.DataBean.AdListBean> adListBeen;

    public static String getSid() {
        return SPUtils.getSPString(MainApplication.getContext(), SID);
    }

    public static ACache CreateAcacheFile() {
        return ACache.get(MainApplication.getContext());
    }

    /** the user as last kept in the cache */
    public static UserInfoBean.DataBean getCachedUserData() {
        return (UserInfoBean.DataBean) CreateAcacheFile().getAsObject(ACACHE_USER_INFO);
    }

    /** the latest user of this run, else the cached one */
    public static UserInfoBean.DataBean getUseData() {
        return useData != null ? useData : getCachedUserData();
    }

    public static void setUseData(UserInfoBean.DataBean data) {
        useData = data;
    }

    /** the nickname the screens show: the one kept in SharedPreferences, else the uid */
    public static String getNickName() {
        String nick = SPUtils.getSPString(MainApplication.getContext(), ACACHE_USER_NICKDATA_nick);
        return nick == null || nick.isEmpty() ? (String) CreateAcacheFile().getAsObject(ACACHE_USER_NICKNAME) : nick;
    }

    public static String getSaveSiginTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getPhoneCodeSiginTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** whether a downloaded APK installs by itself; on unless the settings turned it off */
    public static boolean getautomatic() {
        Object automatic = CreateAcacheFile().getAsObject(APP_AUTOMATIC);
        return automatic == null || (Boolean) automatic;
    }

    /** the seconds a screenshot task's app must be used */
    public static void setAppWinthinScreenshots(int seconds) {
        appWinthinScreenshots = seconds;
    }

    public static int getAppWinthinScreenshots() {
        return appWinthinScreenshots;
    }

    /** a key for one uploaded picture of a task, new on each call */
    public static String getQiniuImgName(int taskBaseId, int index) {
        return "task_" + taskBaseId + "_" + getSid() + "_" + System.currentTimeMillis() + "_" + index + ".jpg";
    }

    public static List<String> getLunbolist() {
        return lunbolist;
    }

    public static void setActListBeen(List<HomeAdvertisingBean.DataBean.ActListBean> list) {
        actListBeen = list;
    }

    public static void setAdListBeen(List<HomeAdvertisingBean.DataBean.AdListBean> list) {
        adListBeen = list;
    }
}
