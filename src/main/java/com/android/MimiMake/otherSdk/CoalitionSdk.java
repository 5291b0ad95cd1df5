/*
 * Lists third-party task and offer walls and opens the chosen one for the cached user. onCreate
 * sets the layout, binds views, loads cached user data, fills the header text, sets a file
 * provider authority for one wall and asks for the device OAID in the background. onViewClicked
 * dispatches by view id; each branch that needs the user re-reads the cache when dataBean is still
 * null and passes the user id, and for some walls the OAID, to the chosen SDK. onDestroy tells the
 * offers manager the app is exiting.
 */
package com.android.MimiMake.otherSdk;

import android.Utlis.DeviceUuidFactory;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.base.BaseTitleActivity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.MiitHelper;
import com.android.MimiMake.base.MyApplication;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.utils.LogMgr;
import com.iBookStar.views.YmConfig;
import com.mdad.sdk.mduisdk.AdManager;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.toomee.mengplus.manager.TooMeeManager;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import fsa.wes.ddt.os.OffersBrowserConfig;
import fsa.wes.ddt.os.OffersManager;

public class CoalitionSdk extends BaseTitleActivity {
    private static final String TAG = "CoalitionSdk";
    @Bind(R.id.youmi_sdk)
    LinearLayout youmiSdk;
    @Bind(R.id.damimi_sdk)
    LinearLayout damimiSdk;
    @Bind(R.id.juhe_sdl)
    LinearLayout juheSdl;
    @Bind(R.id.xiaoyou_sdk)
    LinearLayout xiaoyouSdk;
    @Bind(R.id.quying_sdk)
    LinearLayout quyingSdk;
    @Bind(R.id.tv_colition_top)
    TextView tv_colition_top;
    @Bind(R.id.xiang_sdk)
    LinearLayout xiangSdk;
    @Bind(R.id.xiaoyouxi_sdk)
    LinearLayout xiaoyouxiSdk;
    @Bind(R.id.juli_sdk)
    LinearLayout juliSdk;
    private Context mContext;
    /**
     * May be null at creation; each click branch that uses it re-reads the cache first, since data
     * may have been cached after this screen opened.
     */
    UserInfoBean.DataBean dataBean;
    /**
     * Filled only by the MiitHelper callback, so it stays null until that fires and a wall opened
     * earlier receives a null OAID.
     */
    private  String msaOAID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coalition_task_layout);
        // Binding must follow setContentView so the views exist, and must precede the first use of
        // tv_colition_top below.
        ButterKnife.bind(this);
        initTitleBar("联盟任务");
        mContext = this;
        dataBean = CommonConfig.getCachedUserData();

        // From API 24 the flagged overload of Html.fromHtml is used; older devices only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_colition_top.setText(Html.fromHtml(StringTools.setCoalitionTextStyled("任务说明：", "100积分=1元人民币，积分奖励兑换后放到赚宝余额，每天会不定时更新任务"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_colition_top.setText(Html.fromHtml(StringTools.setCoalitionTextStyled("任务说明：", "100积分=1元人民币，积分奖励兑换后放到赚宝余额，每天会不定时更新任务")));
        }

        /**
         * token 为相应 FileProvider 所配置 authorities 值
         */
        String token = "com.android.MimiMake.fileprovider";
        // Set here so the authority is in place before a click on xiang_sdk calls
        // PceggsWallUtils.loadAd.
        PceggsWallUtils.setAuthorities(token);

        //获取oaid
        new MiitHelper().getDeviceIds(mContext, new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvailed(boolean support, String oaid) {
                LogMgr.error(TAG, "support: " + support + " OnIdsAvailed: " + oaid);
                // Runs whenever MiitHelper delivers the ids, with no fixed order relative to
                // clicks, so later clicks pick up whatever value was stored last.
                msaOAID = oaid;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OffersManager.getInstance(this).onAppExit();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.youmi_sdk, R.id.damimi_sdk, R.id.juhe_sdl, R.id.xiaoyou_sdk, R.id.quying_sdk, R.id.xiang_sdk, R.id.xiaoyouxi_sdk, R.id.juli_sdk})
    public void onViewClicked(View view) {
        // Each case opens one wall; cases for walls keyed to a user re-read dataBean before use.
        switch (view.getId()) {
            case R.id.youmi_sdk://有米积分墙
                if(dataBean==null){
                    dataBean = CommonConfig.getCachedUserData();
                }
                // Without a user the wall is not opened, as it could credit no one.
                if (dataBean == null) {
                    break;
                }
                // The user id is set before onAppLaunch and showOffersWall so the wall loads and
                // credits for this user.
                OffersManager.getInstance(this).setCustomUserId(String.valueOf(dataBean.getUid()));
                // 隐藏积分布局
                OffersBrowserConfig.getInstance(this).setPointsLayoutVisibility(false);
                // 加载广告信息
                OffersManager.getInstance(this).onAppLaunch();
                // 展示积分墙Activity
                OffersManager.getInstance(this).showOffersWall();

                break;
            case R.id.damimi_sdk://大米原生墙
                // Both this case and the next use the same AdManager instance; the title is set
                // right after the list is opened.
                AdManager.getInstance(this).openWeChatTaskSetList(this);
                // 设置微信任务标题
                AdManager.getInstance(CoalitionSdk.this).setWeChatTaskTitle("幂动任务");
                break;
            case R.id.juhe_sdl://聚合任务墙
                // 打开广告墙
                AdManager.getInstance(this).openCommonTaskList(this);
                // 设置自定义应用墙标题
                AdManager.getInstance(CoalitionSdk.this).setCommonTaskTitle("聚合任务");
                break;
            case R.id.xiaoyou_sdk://黑豆内容墙
                try {
                    if (dataBean == null) {
                        dataBean = CommonConfig.getCachedUserData();
                    }
                    // If no user data is cached, this call throws and the catch below prints the
                    // trace, so the click opens nothing.
                    if (dataBean.is_youxizuan()) {
                        // The SDK is initialised on every click with the current user's mid, uid
                        // and token, then started from this activity.
                        TooMeeManager.init(MyApplication.getContext(), dataBean.getMid(), dataBean.getUid() + "", dataBean.getToken(), "sw,false", null);
                        TooMeeManager.start(this);
                    } else {
                        ToastUtil.showToastCenter("敬请期待");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.quying_sdk://趣赢积分墙
                try {
                    if (dataBean == null) {
                        dataBean = CommonConfig.getCachedUserData();
                    }
                    // The user id string is the wall's user key and the OAID from the background
                    // lookup goes with it; with no cached user the builder call throws and the
                    // catch prints it.
                    XWADPageConfig config = new XWADPageConfig.Builder(dataBean.getUid() + "")
                            .pageType(0)//积分墙
                            .actionBarTitle("闲玩")
                            .msaOAID(msaOAID)
                            .build();

                    XWADPage.jumpToAD(config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.xiang_sdk:
                try {
                    if (dataBean == null) {
                        dataBean = CommonConfig.getCachedUserData();
                    }
                    // The tmDevice id is preferred; when it is empty the OAID is used instead,
                    // which may still be null.
                    DeviceUuidFactory deviceUuidFactory= new DeviceUuidFactory(CoalitionSdk.this);
                    String openudid = deviceUuidFactory.tmDevice;
                    if (StringTools.isEmpty(openudid)) {
                        openudid = msaOAID;
                    }
                    // Any exception from building the id or loading the wall is swallowed silently
                    // by the empty catch.
                    PceggsWallUtils.loadAd(CoalitionSdk.this, "11190",
                            "PCDDXW5_ZB_11190",
                            dataBean.getUid() + "",
                            openudid);

                } catch (Exception e) {
                }
                break;
            case R.id.xiaoyouxi_sdk:
                try {
                    if (dataBean == null) {
                        dataBean = CommonConfig.getCachedUserData();
                    }
                    // A null user and a full daily award count both end in the same toast; only a
                    // user below the limit reaches the game screen.
                    if (dataBean!=null && !dataBean.isIs_award_num_full()) {
                        APPManager.getInstance().showActivity(CoalitionSdk.this, MainXiaoYouxiSdkAct.class);
                    } else {
                        ToastUtil.showToastCenter("今天奖励次数已满，请明天再来。");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.juli_sdk:
                // The observer does nothing on task completion; it is registered before the reader
                // opens.
                YmConfig.setNovelTaskObserver(new YmConfig.MNovelTaskObserver() {
                    @Override
                    public void onTaskComplete() {

                    }
                });
                //设置导航颜色
                YmConfig.setTitleBarColors(0xFFE8414D, Color.WHITE);
                try {
                    if (dataBean == null) {
                        dataBean = CommonConfig.getCachedUserData();
                    }
                    // If no user is cached the exception is swallowed and the reader still opens
                    // below, only without an outside user id.
                    YmConfig.setOutUserId(dataBean.getUid() + ""); //登录的时候将用户id设置进来，用户后台管理用户阅读数据记录
                } catch (Exception e) {
                }
                YmConfig.openReader();
                break;
        }
    }
}
