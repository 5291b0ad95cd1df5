/*
 * Builds the home screen: a user-info header, two image banners, a row of entry tiles and a paged
 * task grid, fed by a presenter and direct HTTP posts. onCreateView inflates the view once, wires
 * the widgets in initView, loads page 1 of the recommended tasks and registers a receiver for two
 * broadcast actions. The presenter answers through LoadUserSuccess, LoadAdvertisingSuccess and
 * Failed, which update the header, the banners and the withdrawal tile. Resume, pull-down refresh,
 * the withdrawal tile and the award broadcast all trigger user-info loads, while the grid and the
 * banners drive navigation to detail screens, web views and SDK walls.
 */
package com.android.MimiMake.fragment;

import android.Utlis.DeviceUuidFactory;
import android.Utlis.GsonUtil;
import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.commonView.customerpager.NoScrollGridView;
import android.commonView.widget.swiperefresh.SwipeRefreshLayout;
import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AlertInfoDialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BGABanner;

import com.android.MimiMake.R;
import com.android.MimiMake.base.MiitHelper;
import com.android.MimiMake.base.MyApplication;
import com.android.MimiMake.cask.MainAiPayCaskActivity;
import com.android.MimiMake.cask.adapter.HomeDaskAdapter;
import com.android.MimiMake.contests.ShoutuContests;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.dask.data.GaoeDaskListBean;
import com.android.MimiMake.dask.diamonddask.DiamondDaskDetail;
import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dask.ui.daskAct.GaoeJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.GaoePhotoDaskDetail;
import com.android.MimiMake.main.NewWebViewActivity;
import com.android.MimiMake.main.WebViewActivity;
import com.android.MimiMake.otherSdk.CoalitionSdk;
import com.android.MimiMake.otherSdk.MainXiaoYouxiSdkAct;
import com.android.MimiMake.popwindow.GlobalRewardPick;
import com.android.MimiMake.popwindow.NoviceAredPick;
import com.android.MimiMake.popwindow.PrivacyPick;
import com.android.MimiMake.redenevlope.CompleteTaskHttp;
import com.android.MimiMake.redenevlope.MainNewRedEnevlope;
import com.android.MimiMake.redenevlope.data.XinshouYouhuiBean;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.android.MimiMake.splash.Bean.RecommendedBean;
import com.android.MimiMake.splash.Bean.SignBean;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.splash.persenter.ObTainUerPersenter;
import com.android.MimiMake.splash.view.ObTainUser;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ListerHandler;
import com.android.MimiMake.utils.NumberView;
import com.android.base.net.AsyHttpManger;
import com.android.base.utils.LogMgr;
import com.bumptech.glide.Glide;
import com.iBookStar.views.YmConfig;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mdad.sdk.mduisdk.AdManager;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.toomee.mengplus.manager.TooMeeManager;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Acts as its own presenter view (ObTainUser), click listener for the tiles, adapter and delegate
 * for the ad banner, and refresh listener for the two-way swipe layout, so every callback lands on
 * this one instance and its fields.
 */
public class HomePageFragment extends TempFragment implements ObTainUser, View.OnClickListener , BGABanner.Adapter<ImageView,String>, BGABanner.Delegate<ImageView,String>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a returning
     * fragment reuses the old hierarchy.
     */
    private View view;
    private BGABanner bannerMainRotate,bannerMainRotateAct;
    private FrameLayout frame_rotate,frame_rotate_act;

    /**
     * Preference key set true the first time a non-locked user loads; until then onResume leaves
     * the newcomer button alone.
     */
    public static final String XINS_XINS_ONE = "XINS_XINS_ONE";
    public static final String TIXIAN_XINS_ONE = "TIXIAN_XINS_ONE";
    /**
     * Same list the ad banner was filled from, so a banner click position can be mapped back to
     * its ad entry.
     */
    List<HomeAdvertisingBean.DataBean.AdListBean> adListBeen;
    private ObTainUerPersenter persenter;
    private LinearLayout liner_tixianOne, liner_tixianOne_hide,liner_num_ad,liner_duowan_show,liner_num_act;
    private TextView  mTvAllmoney,tv_num,tv_numAct;
    private FrameLayout mFrameGoXinsh,mFrameGoContests;
    private GlobalRewardPick popPick;
    public NoviceAredPick noviceAredPick;
    private PrivacyPick privacyPick;
    private NumberView mTodayMoney, mTvBlalance;
    /**
     * Created anew on each onCreateView, registered there and unregistered in onDestroyView.
     */
    private MyBroadReciver reciver = null;
    /**
     * True only after a fresh inflate; the award broadcast sets it false, and its value is passed
     * to every getInfo call.
     */
    private boolean isfirstPOP = false;
    private NoScrollGridView gridviewNemu;
    private SwipeRefreshLayout swipe;
    private HomeDaskAdapter adapter;
    /**
     * Banner image URLs; their sizes drive the "n/total" counters and whether autoplay is on.
     */
    List<String> adimgs = new ArrayList<>();
    List<String> actimgs = new ArrayList<>();
    /**
     * Set by each recommended-task response; LoadMoreData fetches the next page only while this is
     * true.
     */
    private boolean isMoreData = false;
    /**
     * Last requested recommended-task page, reset to 1 on create and on pull-down.
     */
    private int page = 1;
    /**
     * Rows shown by the grid: the three fixed entries first, then the filtered server tasks in
     * page order.
     */
    private List<RecommendedBean.DataBean.ListBean> list = new ArrayList<>();
    private boolean mayLoadUser = true;
    private boolean isxinshou = false;
    private boolean iszhuanshu = false;
    /**
     * Set by a tap on the withdrawal tile and cleared by the next user-info response, which then
     * shows a toast or opens a screen.
     */
    private boolean isclickOneyuan = false;
    /**
     * Cleared after the first lock notice so repeated loads of a locked account don't stack
     * dialogs.
     */
    private boolean mayShowLockTip = true;
    private boolean isyonghuyinsi;
    /**
     * Filled asynchronously by MiitHelper; stays null until its callback runs, and the game-wall
     * clicks read it as is.
     */
    private String msaOAID;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        reciver = new MyBroadReciver();

        // Only a fresh inflate marks the first pop; a reused view keeps whatever isfirstPOP
        // already holds.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragemt_homepage, null);
            isfirstPOP = true;
        }

        // Runs even when the view is reused, so listeners and a new adapter are rebound on the
        // existing widgets.
        initView();

        // The list is cleared before page 1 is requested so setDataAdapter sees it empty and puts
        // the fixed entries back at the top.
        list.clear();
        page = 1;
        getRecommendData(1);//获取精品推荐

        // The receiver listens for the newcomer-popup action and the award action; see
        // MyBroadReciver.onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConfig.BROADCAET_RECEIVER_UPDATAPOPWINDOW);
        filter.addAction(CommonConfig.BROADCAET_RECEIVER_UPDATAAWARD);
        getActivity().registerReceiver(reciver, filter);

        PceggsWallUtils.setAuthorities("com.android.MimiMake.fileprovider");
        // The OAID arrives through the callback, possibly after this method returns.
        new MiitHelper().getDeviceIds(getContext(), new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvailed(boolean isSupport, String oaid) {
                msaOAID  = oaid;
            }
        });
        return view;
    }

    /***
     * 获取精品推荐
     **/
    private void getRecommendData(int page) {
        // Posts the session id and page number; the answer appends rows through setDataAdapter and
        // updates isMoreData.
        RequestParams p = new RequestParams();
        p.put("sid", CommonConfig.getSid());
        p.put("pageNum", page + "");
        AsyHttpManger.post("/user/get/mainrecommend/tasklist", p, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The spinner is stopped before parsing, so it ends even when the body is empty or
                // unparseable.
                swipe.setRefreshing(false);
                if (responseBody != null) {
                    RecommendedBean bean = GsonUtil.GsonToBean(new String(responseBody), RecommendedBean.class);
                    if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                        // More data is assumed when the page came back full or the server reports
                        // further pages, e.g. size 10 with pageSize 10 gives true, while size 4 of
                        // 10 on page 3 of 3 gives false.
                        isMoreData = (bean.getData().getSize() >= bean.getData().getPageSize()) || (bean.getData().getPages() > bean.getData().getPageNum());
                        setDataAdapter(bean.getData().getList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only stops the spinner; list, page and isMoreData stay as they
                // were.
                swipe.setRefreshing(false);
            }
        });
    }

    /***
     * 插入Bean
     **/
    private void addHeadData() {
        // Three fixed entries are tagged sql_task_type 999 with task types 666, 667 and 668, which
        // the grid click handler uses to open the reader, the first game wall and the second game
        // wall.
        RecommendedBean.DataBean.ListBean bean1 = new RecommendedBean.DataBean.ListBean();
        bean1.setSql_task_type(999);
        bean1.setApp_name("看小说赚钱"); //名称
        bean1.setTotal_award(999);  //赏金钱数
        bean1.setAppIconUrl("2131165718");  //图片
        bean1.setTask_type(666);
        list.add(bean1);

        RecommendedBean.DataBean.ListBean bean2 = new RecommendedBean.DataBean.ListBean();
        bean2.setSql_task_type(999);
        bean2.setApp_name("闲玩游戏"); //名称
        bean2.setTotal_award(999);  //赏金钱数
        bean2.setAppIconUrl("2131165718");  //图片
        bean2.setTask_type(667);
        list.add(bean2);

        RecommendedBean.DataBean.ListBean bean3 = new RecommendedBean.DataBean.ListBean();
        bean3.setSql_task_type(999);
        bean3.setApp_name("小享游戏"); //名称
        bean3.setTotal_award(999);  //赏金钱数
        bean3.setAppIconUrl("2131165718");  //图片
        bean3.setTask_type(668);
        list.add(bean3);
    }

    /***
     * 设置系统适配器
     **/
    private void setDataAdapter(List<RecommendedBean.DataBean.ListBean> pageTasks) {
        // Only server tasks of type 101 (diamond) and 21 (high-reward) are kept; every other type
        // is dropped before display.
        List<RecommendedBean.DataBean.ListBean> kept = new ArrayList<>();
        for (RecommendedBean.DataBean.ListBean daskBean : pageTasks) {
            if (daskBean.getSql_task_type() == 101 || daskBean.getSql_task_type() == 21) {
                kept.add(daskBean);
            }
        }
        //固定入口只放在列表开头
        if (list.isEmpty()) {
            // The list is empty only on the first page after create or pull-down, so the fixed
            // entries are added once, ahead of the first page's tasks, even when that page keeps
            // nothing.
            addHeadData();
        }
        list.addAll(kept);

        // The adapter is given the same list object each time, so later appends show after
        // notifyDataSetChanged.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        // The fixed entries make the list non-empty after any successful response, so swipe
        // (disabled in initView) is switched on for both directions then.
        if (list.size() > 0) {
            swipe.setEnabled(true);
            swipe.setDirection(SwipeRefreshLayoutDirection.BOTH);
        }
    }

    @Override
    public void onResume() {
        // Re-enables the withdrawal tile, which LoadUserSuccess may have disabled, so a new tap
        // can ask for fresh status.
        super.onResume();
        if (liner_tixianOne != null)
            liner_tixianOne.setEnabled(true);

        if (persenter == null) persenter = new ObTainUerPersenter(this);
        // This guard keeps resume and refresh from sending overlapping user-info requests. It goes
        // back to true only in LoadUserSuccess or Failed, so a request that never answers blocks
        // later loads from these two paths.
        if (mayLoadUser) {
            mayLoadUser = false;
            persenter.getInfo(CommonConfig.getSid(), isfirstPOP);
        }
        // Banners are reloaded on every resume, with no guard like the user-info one.
        persenter.getAdvertising();

        // Reads the newcomer flag that LoadUserSuccess stored on the first user load.
        isxinshou = SPUtils.getBoolean(getActivity(), "updata.xinshoustatu");
        // Skipped until XINS_XINS_ONE is set, so before the first user load the button stays
        // hidden as initView left it.
        if (mFrameGoXinsh != null && SPUtils.getBoolean(getActivity(), XINS_XINS_ONE)) {
            if (isxinshou) {
                mFrameGoXinsh.setVisibility(View.VISIBLE);
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                mFrameGoXinsh.setAnimation(shake);
                mFrameGoXinsh.startAnimation(shake);
            } else {
                mFrameGoXinsh.clearAnimation();
                mFrameGoXinsh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化View
     **/
    private void initView() {
        // A new adapter per call; the grid is bound to it below and setDataAdapter fills it.
        adapter = new HomeDaskAdapter(getContext());
        swipe = view.findViewById(R.id.swipe);
        // Refresh stays off until the first recommended-task response adds rows.
        swipe.setEnabled(false);
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.c96cd5c, R.color.cFE883D, R.color.CFE503C);
        swipe.setOnRefreshListener(this);
        gridviewNemu = view.findViewById(R.id.gridview_nemu);
        gridviewNemu.setAdapter(adapter);

        //声明轮播的View
        frame_rotate = view.findViewById(R.id.frame_rotate);
        frame_rotate_act = view.findViewById(R.id.frame_rotate_act);

        bannerMainRotate = view.findViewById(R.id.banner_main_rotate);
        bannerMainRotateAct = view.findViewById(R.id.banner_main_rotate_act);

        tv_num = view.findViewById(R.id.tv_num);
        tv_numAct = view.findViewById(R.id.tv_num_act);
        mTodayMoney = view.findViewById(R.id.today_money);

        mFrameGoXinsh = view.findViewById(R.id.frame_go_xinsh);
        mFrameGoContests = view.findViewById(R.id.frame_go_contests);

        // Both floating buttons start hidden; LoadUserSuccess and onResume decide whether they
        // appear.
        mFrameGoXinsh.clearAnimation();
        mFrameGoXinsh.setVisibility(View.GONE);
        mFrameGoContests.clearAnimation();
        mFrameGoContests.setVisibility(View.GONE);

        mTvBlalance = (NumberView) view.findViewById(R.id.tv_blalance);
        mTvAllmoney = view.findViewById(R.id.tv_allmoney);
        liner_duowan_show = view.findViewById(R.id.liner_duowan_show);
        LinearLayout liner_shiwan = view.findViewById(R.id.liner_shiwan);
        LinearLayout liner_gaoe = view.findViewById(R.id.liner_gaoe);
        LinearLayout liner_qiandao = view.findViewById(R.id.liner_qiandao);
        LinearLayout liner_jietu = view.findViewById(R.id.liner_jietu);
        LinearLayout liner_zuanshi = view.findViewById(R.id.liner_zuanshi);
        LinearLayout liner_qianhb = view.findViewById(R.id.liner_qianhb);
        liner_tixianOne = view.findViewById(R.id.liner_tixianOne);
        liner_tixianOne_hide = view.findViewById(R.id.liner_tixianOne_hide);

        // The withdrawal tile starts enabled with its placeholder visible until user info arrives.
        liner_tixianOne.clearAnimation();
        liner_tixianOne.setEnabled(true);
        liner_tixianOne_hide.setVisibility(View.VISIBLE);

        liner_num_ad = view.findViewById(R.id.liner_num_ad);
        liner_num_act = view.findViewById(R.id.liner_num_act);

        //设置点击监听
        mFrameGoXinsh.setOnClickListener(this);
        mFrameGoContests.setOnClickListener(this);
        liner_shiwan.setOnClickListener(this);
        liner_gaoe.setOnClickListener(this);
        liner_qiandao.setOnClickListener(this);
        liner_jietu.setOnClickListener(this);
        liner_zuanshi.setOnClickListener(this);
        liner_qianhb.setOnClickListener(this);
        liner_tixianOne.setOnClickListener(this);
        liner_duowan_show.setOnClickListener(this);
        // Updates the ad counter as the pager moves; with 3 images, position 0 shows "1/3".
        bannerMainRotate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The size check keeps the counter from showing "n/0" before any ads have loaded.
                if (adimgs.size() > 0)
                    tv_num.setText((position + 1) + "/" + adimgs.size());
            }
            @Override
            public void onPageSelected(int position) { }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Same counter logic for the activity banner, driven by actimgs.
        bannerMainRotateAct.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (actimgs.size() > 0)
                    tv_numAct.setText((position + 1) + "/" + actimgs.size());
            }
            @Override
            public void onPageSelected(int position) { }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        //任务列表监听。
        gridviewNemu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from what the grid shows: a pull-down empties this fragment's own
                // list until page 1 arrives, and leaves it empty if that request fails.
                RecommendedBean.DataBean.ListBean bean = (RecommendedBean.DataBean.ListBean) parent.getItemAtPosition(position);
                if (bean != null) {
                    // Diamond tasks are copied field by field into a DiamondListBean; view type 1
                    // opens the native detail, type 2 opens the detail URL in a web view, other
                    // types do nothing.
                    if (bean.getSql_task_type() == 101) {//钻石列表
                        DiamondListBean.DataBean.ListBean listBeans = new DiamondListBean.DataBean.ListBean();
                        listBeans.setZuanshi_describe(bean.getZuanshi_describe());//  text内容
                        listBeans.setApp_name(bean.getApp_name());//app名称
                        listBeans.setIs_joining(bean.isIs_joining());//action 是否加入过 false 没有加入
                        listBeans.setIs_new(bean.isIs_new());//标签 是否需要显示New
                        listBeans.setDownloaded_num(bean.getDownloaded_num());//下载次数
                        listBeans.setApk_size(bean.getApk_size());//apk大小
                        listBeans.setZuanshiType(bean.getZuanshiType());//任务类型
                        listBeans.setApp_icon_url(bean.getApp_icon_url());//图标地址
                        listBeans.setZuanshiId(bean.getZuanshiId());//任务基类型
                        listBeans.setTotal_award(bean.getTotal_award());
                        listBeans.setApp_download_url(bean.getApp_download_url());//下载地址
                        listBeans.setAppPackge(bean.getAppPackge());
                        listBeans.setZuanshi_view_type(bean.getZuanshi_view_type());
                        listBeans.setDetails_view_url(bean.getDetails_view_url());
                        if (listBeans.getZuanshi_view_type() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("listBean", listBeans);
                            APPManager.getInstance().showActivity(getActivity(), DiamondDaskDetail.class, bundle);
                        }
                        if (listBeans.getZuanshi_view_type() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_title", "");
                            bundle.putString("web_url", listBeans.getDetails_view_url());
                            APPManager.getInstance().showActivity(getActivity(), NewWebViewActivity.class, bundle);
                        }
                    }

                    // High-reward tasks are stored in preferences under "GaoeJieTuDaskDetail"
                    // before being copied into a GaoeDaskListBean for the detail screens.
                    if (bean.getSql_task_type() == 21) {//高额任务
                        SPUtils.saveProduct(getContext(), "GaoeJieTuDaskDetail", bean);
                        GaoeDaskListBean.DataBean.ListBean listBeans = new GaoeDaskListBean.DataBean.ListBean();
                        listBeans.setAward(bean.getAward());//赏金
                        listBeans.setTask_base_id(bean.getTask_base_id());//任务id
                        listBeans.setAppName(bean.getAppName());//app名称
                        listBeans.setCpId(bean.getCpId());//cpId
                        listBeans.setAppIconUrl(bean.getAppIconUrl());// app图标地址
                        listBeans.setIsQianDao(bean.isIsQianDao());//is_qiandao 是否已经签到过
                        listBeans.setDescribe(bean.getDescribe());//任务描述
                        listBeans.setTask_type(bean.getTask_type());//1安卓手动2ios手动 3安卓自动
                        listBeans.setAppPackge(bean.getAppPackge());//appPackge
                        listBeans.setJietu_type(bean.getJietu_type());//任务子类型
                        listBeans.setRemaining(bean.getRemaining());//剩余可完成次数
                        listBeans.setIsJieTu(bean.isIsJieTu());// 是否已经提交截图

                        // Jietu types 21, 22 and 23 go to the photo-task detail; 31 and 11 go to
                        // the other detail; any other type opens nothing.
                        if (listBeans.getJietu_type() == 21 || listBeans.getJietu_type() == 22 || listBeans.getJietu_type() == 23) {//截图
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("listBean", listBeans);
                            APPManager.getInstance().showActivity(getActivity(), GaoePhotoDaskDetail.class, bundle);
                        }

                        if (listBeans.getJietu_type() == 31 || listBeans.getJietu_type() == 11) {//接图
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("listBean", listBeans);
                            APPManager.getInstance().showActivity(getActivity(), GaoeJieTuDaskDetail.class, bundle);
                        }
                    }

                    // Fixed entries are told apart by task_type; each SDK needs the user's uid,
                    // taken from dataBean or the cached user data.
                    if (bean.getSql_task_type() == 999) {
                        if (bean.getTask_type() == 666) {//小说
                            // The observer is registered with an empty completion callback, so
                            // finishing a reading task triggers nothing here.
                            YmConfig.setNovelTaskObserver(new YmConfig.MNovelTaskObserver() {
                                @Override
                                public void onTaskComplete() {}
                            });
                            //设置书架顶部背景色，字体颜色
                            YmConfig.setTitleBarColors(0xffe8414d, 0xffffffff);
                            //设置用户ID，可选
                            try {
                                // If neither dataBean nor the cache yields a user, the uid call
                                // throws and the catch below skips setting the user id; the reader
                                // still opens.
                                if (dataBean == null) {
                                    dataBean = CommonConfig.getCachedUserData();
                                }
                                YmConfig.setOutUserId("" + dataBean.getUid());
                            } catch (Exception e) {
                            }
                            YmConfig.openReader();
                        }
                        if (bean.getTask_type() == 667) {//闲玩
                            try{
                                if (dataBean == null) {
                                    dataBean = CommonConfig.getCachedUserData();
                                }
                                // Exceptions, such as no user being available, are caught and
                                // printed, so the wall simply doesn't open.
                                XWADPage.jumpToAD(
                                        new XWADPageConfig.Builder(dataBean.getUid() + "")
                                                .pageType(0)
                                                .actionBarTitle("闲玩")
                                                .msaOAID(msaOAID)
                                                .build()
                                );
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        if (bean.getTask_type() == 668) {//小享游戏
                            try{
                                if (dataBean == null) {
                                    dataBean = CommonConfig.getCachedUserData();
                                }
                                // Prefers the device id from DeviceUuidFactory and falls back to
                                // the OAID when that is empty; failures are swallowed silently.
                                String deviceId = new DeviceUuidFactory(getContext()).tmDevice;
                                if (StringTools.isEmpty(deviceId))
                                    deviceId = msaOAID;
                                PceggsWallUtils
                                        .loadAd(getActivity(),"YOUR_PCEGGS_APP_ID", "YOUR_PCEGGS_APP_KEY", dataBean.getUid()+"", deviceId);
                            }catch (Exception e){

                            }
                        }
                    }
                }
            }
        });
    }

    public void Popwindow() {
        // The newcomer popup is created lazily and reused; the broadcast handler relies on this
        // call running before it sets the start time and bean on noviceAredPick.
        if (noviceAredPick == null) {
            noviceAredPick = new NoviceAredPick(getActivity());
        }
        noviceAredPick.showPopWin(getActivity());
    }

    /**
     * 普通弹窗信息
     **/
    private void Popwindow(String coin, String funompatyscore) {
        // The reward popup is reused across calls; its amount is set after it is shown.
        if (popPick == null) {
            popPick = new GlobalRewardPick(getContext());
        }
        popPick.showPopWin(getActivity());
        popPick.setAmount(coin);
    }

    private void PopXIEYIwindow() {
        // Created once and reused; only the newcomer broadcast flow calls this, when the privacy
        // preference is still false.
        if (privacyPick == null) {
            privacyPick = new PrivacyPick(getContext());
        }
        privacyPick.showPopWin(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the ad SDK the app is exiting when this fragment is destroyed.
        AdManager.getInstance(getContext()).onAppExit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The exception is caught and printed, e.g. if the receiver was never registered or was
        // already removed.
        try {
            getActivity().unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is built per click; only the list tiles fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //新手红包
            case R.id.frame_go_xinsh:
                APPManager.getInstance().showActivity(getActivity(), MainNewRedEnevlope.class);
                break;

            case R.id.frame_go_contests:
                APPManager.getInstance().showActivity(getActivity(), ShoutuContests.class);
                break;

            case R.id.liner_shiwan:
                // The four list tiles open the same list screen, choosing its tab with currIndex 0
                // to 3.
                bundle.putInt("currIndex", 0);
                APPManager.getInstance().showActivity(getActivity(), DaskListActivity.class, bundle);
                break;

            case R.id.liner_gaoe:
                bundle.putInt("currIndex", 1);
                APPManager.getInstance().showActivity(getActivity(), DaskListActivity.class, bundle);
                break;
            //签到
            case R.id.liner_qiandao:
                bundle.putInt("currIndex", 2);
                APPManager.getInstance().showActivity(getActivity(), DaskListActivity.class, bundle);
                break;
            case R.id.liner_jietu:
                bundle.putInt("currIndex", 3);
                APPManager.getInstance().showActivity(getActivity(), DaskListActivity.class, bundle);
                break;
            case R.id.liner_zuanshi:
                try {
                    // Falls back to the cached user; a missing user and a full daily award count
                    // both end in the same toast.
                    if (dataBean == null) dataBean = CommonConfig.getCachedUserData();
                    if (dataBean != null && !dataBean.isIs_award_num_full()) {
                        APPManager.getInstance().showActivity(getActivity(), MainXiaoYouxiSdkAct.class);
                    } else {
                        ToastUtil.showToastCenter("今天奖励次数已满，请明天再来。");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.liner_qianhb:
                APPManager.getInstance().showActivity(getActivity(), CoalitionSdk.class);
                break;

            //提现
            case R.id.liner_tixianOne:
                // This marks the tap so the next user-info response acts on the withdrawal status.
                // It calls getInfo directly, bypassing the mayLoadUser guard.
                isclickOneyuan = true;
                if (persenter == null) persenter = new ObTainUerPersenter(this);
                persenter.getInfo(CommonConfig.getSid(), isfirstPOP);
                break;

            case R.id.liner_duowan_show:
                // With no loaded user the tap does nothing; otherwise the is_youxizuan flag picks
                // between starting TooMeeManager and a toast.
                if (dataBean != null) {
                    if (dataBean.is_youxizuan()) {
                        TooMeeManager.init(MyApplication.getContext(), dataBean.getMid(), dataBean.getUid() + "", dataBean.getToken(), "xs,false", null);
                        TooMeeManager.start(getActivity());
                    } else {

                        ToastUtil.showToastCenter("敬请期待");
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 跳转
     **/
    private void onitemclick(int position) {
        // The last check alone bounds position. Negative positions are not checked.
        if (adListBeen != null && adListBeen.size() > 0 && adListBeen.size() > position) {
            HomeAdvertisingBean.DataBean.AdListBean advertisingBeen = adListBeen.get(position);
            if (advertisingBeen != null) {
                // Jump type 2 passes the URL to jumpActivity; type 1 opens it in WebViewActivity
                // titled with the ad name, only when the URL is non-empty; any other type does
                // nothing.
                if (advertisingBeen.getJump_type() == 2) { //2 活动 1外链
                    jumpActivity(advertisingBeen.getJump_url());
                } else if (advertisingBeen.getJump_type() == 1) {
                    if (!StringTools.isEmpty(advertisingBeen.getJump_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_title", advertisingBeen.getAd_name());
                        bundle.putString("web_url", advertisingBeen.getJump_url());
                        APPManager.getInstance().showActivity(getActivity(), WebViewActivity.class, bundle);
                    }
                }
            }
        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Positions come from the ad banner and index adListBeen through onitemclick.
        onitemclick(position);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Loads each banner URL with Glide, showing white while loading and on error.
        Glide.with(itemView.getContext())
                .load(model)
                .placeholder(R.color.white)
                .error(R.color.white)
                .dontAnimate()
                .into(itemView);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Pull-down reloads user info (through the guard), banners and page 1; a pull-up only
        // fetches the next page.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            if (persenter == null) persenter = new ObTainUerPersenter(this);
            if (mayLoadUser) {
                mayLoadUser = false;
                persenter.getInfo(CommonConfig.getSid(), isfirstPOP);
            }
            persenter.getAdvertising();
            // The list is cleared before the request so a failed page-1 request leaves the grid
            // with stale adapter data but an empty backing list.
            list.clear();
            page = 1;
            getRecommendData(1);
        } else {
            LoadMoreData();
        }
    }

    protected void LoadMoreData() {
        // The spinner is stopped immediately; getRecommendData stops it again when the answer
        // arrives.
        swipe.setRefreshing(false);
        if (isMoreData) {
            // page moves on only when a request is sent, e.g. from 2 to 3 while isMoreData is
            // true.
            page++;
            getRecommendData(page);
        } else {
            swipe.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }

    private XinshouYouhuiBean.DataBean.ArrListBean getListItem(XinshouYouhuiBean.DataBean bean, int id) {
        // Returns the last item whose activity_id matches, or a new empty bean when there is no
        // match or bean is null, so the caller never gets null.
        XinshouYouhuiBean.DataBean.ArrListBean found = new XinshouYouhuiBean.DataBean.ArrListBean();
        if (bean != null) {
            for (XinshouYouhuiBean.DataBean.ArrListBean item : bean.getArrList()) {
                if (item.getActivity_id() == id) {
                    found = item;
                }
            }
        }
        return found;
    }

    private void lockTips(String title, String message) {
        // A dialog with the title, the message and the default button group.
        AlertInfoDialog dialog = new AlertInfoDialog(getActivity(), title);
        dialog.setDefaultMid(message);
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(getActivity());
        group.setonButton();
        dialog.setCustomFooterContent(group);
        dialog.show();
    }

    /**
     * 用户信息返回
     **/
    @Override
    public void LoadUserSuccess(UserInfoBean.DataBean bean) {
        // Clearing the guard first lets resume and refresh load again whatever this response
        // holds.
        mayLoadUser = true;
        if (bean != null) {
            //封禁
            if (bean.getUser_status() == 22) {
                // The lock notice shows once; a locked account is never taken as a normal one.
                if (mayShowLockTip) {
                    mayShowLockTip = false;
                    lockTips("账号锁定\n", "非常抱歉，您的账号因违规操作已被\n系统锁定\n");
                }
            } else {
                // Only non-locked users are kept in dataBean and written to the cache under the
                // info and nickname keys.
                dataBean = bean;
                CommonConfig.CreateAcacheFile().put(CommonConfig.ACACHE_USER_INFO, dataBean);
                CommonConfig.CreateAcacheFile().put(CommonConfig.ACACHE_USER_NICKNAME, dataBean.getUid() + "");

                // parseDouble throws on a null or non-numeric today_income, leaving the rest of
                // the views unchanged for this response.
                double todayIncome = Double.parseDouble(bean.getToday_income());//今日的现金余额
                // The ad SDK is initialised with the current uid on every successful load, then
                // given this package's provider name.
                AdManager.getInstance(getContext()).init(getActivity(), "YOUR_MDAD_APP_ID", String.valueOf(dataBean.getUid()), "YOUR_MDAD_APP_SECRET");
                AdManager.getInstance(getContext()).setProviderName(getContext().getPackageName() + ".Provider");
                // Zero shows a text instead of a number; otherwise the count-up lasts 500 ms below
                // 1, 1000 ms below 2 and 2000 ms from 2, e.g. 1.5 animates for 1000 ms.
                if (todayIncome == 0) {
                    mTodayMoney.setText("还没有哟!");
                } else {
                    int duration;
                    if (todayIncome < 1) {
                        duration = 500;
                    } else if (todayIncome < 2) {
                        duration = 1000;
                    } else {
                        duration = 2000;
                    }
                    mTodayMoney.start(0, (float) todayIncome, duration, "0.00");
                }

                // Runs on the first non-locked load only: the newcomer flag is stored for onResume
                // and the button is shown or hidden once here.
                if (!SPUtils.getBoolean(getActivity(), XINS_XINS_ONE)) {
                    SPUtils.setBoolean(getActivity(), XINS_XINS_ONE, true);
                    SPUtils.setBoolean(getActivity(), "updata.xinshoustatu", bean.isIs_xin_shou());//保存状态

                    if (bean.isIs_xin_shou()) {
                        mFrameGoXinsh.setVisibility(View.VISIBLE);
                        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                        mFrameGoXinsh.setAnimation(shake);
                        mFrameGoXinsh.startAnimation(shake);
                    } else {
                        mFrameGoXinsh.clearAnimation();
                        mFrameGoXinsh.setVisibility(View.GONE);
                    }
                }

                // The contest button follows is_shoutu_huodong on every load, pulsing with the
                // scale animation while shown.
                if (bean.is_shoutu_huodong()) {
                    mFrameGoContests.setVisibility(View.VISIBLE);
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
                    mFrameGoContests.setAnimation(shake);
                    mFrameGoContests.startAnimation(shake);
                } else {
                    mFrameGoContests.clearAnimation();
                    mFrameGoContests.setVisibility(View.GONE);
                }

                // Statuses 2 and 3 keep the tile visible; a pending tap then shows a toast for 2
                // or opens MainAiPayCaskActivity with form 2 for 3.
                if (bean.getOne_yuan_tixian_status() == 2 || bean.getOne_yuan_tixian_status() == 3) {
                    if (isclickOneyuan) {
                        isclickOneyuan = false;
                        if (bean.getOne_yuan_tixian_status() == 2)
                            ToastUtil.showToastCenter("完成新手红包后\n才能进入此活动");
                        if (bean.getOne_yuan_tixian_status() == 3) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("form", 2);
                            APPManager.getInstance().showActivity(getActivity(), MainAiPayCaskActivity.class, bundle1);
                        }
                    }
                    liner_tixianOne.setVisibility(View.VISIBLE);
                    liner_tixianOne_hide.setVisibility(View.GONE);
                    liner_tixianOne.setEnabled(true);
                } else {
                    // Any other status disables and hides the tile, shows the placeholder, and
                    // turns a pending tap into the closed toast.
                    liner_tixianOne.setEnabled(false);
                    if (isclickOneyuan) {
                        isclickOneyuan = false;
                        ToastUtil.showToastCenter("活动已关闭");
                    }
                    liner_tixianOne.clearAnimation();
                    liner_tixianOne.setVisibility(View.GONE);
                    liner_tixianOne_hide.setVisibility(View.VISIBLE);
                }
                // Balance and total income are shown as strings; setUseData receives the same bean
                // cached above.
                mTvBlalance.setText(bean.getBalance() + "");
                mTvAllmoney.setText(bean.getTotal_income() + "");
                CommonConfig.setUseData(dataBean);//更新最新数据
            }
        }
    }

    /**
     * 活动信息返回
     **/
    @Override
    public void LoadAdvertisingSuccess(final List<HomeAdvertisingBean.DataBean.ActListBean> actListBeen, final List<HomeAdvertisingBean.DataBean.AdListBean> AdListBeen) {
        // Each list is handled only when non-null: cached in CommonConfig, frame shown, image list
        // rebuilt and the banner rebound.
        if (actListBeen != null) {
            CommonConfig.setActListBeen(actListBeen);
            frame_rotate_act.setVisibility(View.VISIBLE);

            //装载网址
            actimgs.clear();
            // Null entries are skipped, so actimgs can be shorter than actListBeen.
            for (HomeAdvertisingBean.DataBean.ActListBean advertisingBeen : actListBeen) {
                if (advertisingBeen != null) {
                    actimgs.add(advertisingBeen.getPic_url());
                }
            }
            // The counter appears only for two or more images, starting at "1/n"; a single image
            // neither counts nor autoplays.
            if (actimgs.size() > 1) {
                liner_num_act.setVisibility(View.VISIBLE);
                tv_numAct.setText("1" + "/" + actimgs.size());
            } else {
                liner_num_act.setVisibility(View.GONE);
            }
            bannerMainRotateAct.setAutoPlayAble(actimgs.size() > 1);//只有一个不自动
            bannerMainRotateAct.setAdapter(this);
            // The activity banner advances every 4 seconds; the ad banner keeps the banner's
            // default interval.
            bannerMainRotateAct.setAutoPlayInterval(4 * 1000);
            bannerMainRotateAct.setData(actimgs, null);
            // The activity banner uses its own delegate over the captured actListBeen, applying
            // the same jump-type rules as onitemclick.
            bannerMainRotateAct.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    HomeAdvertisingBean.DataBean.ActListBean bean = actListBeen.get(position);
                    if (bean != null) {
                        if (bean.getJump_type() == 2) { //2 活动 1外链
                            jumpActivity(bean.getJump_url());
                        } else if (bean.getJump_type() == 1) {
                            if (!StringTools.isEmpty(bean.getJump_url())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("web_title", bean.getAd_name());
                                bundle.putString("web_url", bean.getJump_url());
                                APPManager.getInstance().showActivity(getActivity(), WebViewActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        }

        if (AdListBeen != null) {
            CommonConfig.setAdListBeen(AdListBeen);
            frame_rotate.setVisibility(View.VISIBLE);

            // Replaced before the banner is rebound so onitemclick reads the list matching the new
            // images.
            adListBeen = AdListBeen;
            //装载网址
            adimgs.clear();
            for (HomeAdvertisingBean.DataBean.AdListBean advertisingBeen : AdListBeen) {
                if (advertisingBeen != null) {
                    adimgs.add(advertisingBeen.getPic_url());
                }
            }

            if (adimgs.size() > 1) {
                liner_num_ad.setVisibility(View.VISIBLE);
                tv_num.setText("1" + "/" + adimgs.size());
            } else {
                liner_num_ad.setVisibility(View.GONE);
            }
            bannerMainRotate.setAutoPlayAble(adimgs.size() > 1);//只有一个不自动
            bannerMainRotate.setAdapter(this);
            bannerMainRotate.setData(adimgs, null);
            // This fragment is the delegate, so clicks reach onBannerItemClick and then
            // onitemclick.
            bannerMainRotate.setDelegate(this);
        }
    }


    @Override
    public void Failed() {
        // A failed load only reopens the guard; the header keeps its previous values.
        mayLoadUser = true;
    }

    @Override
    public void LoadSidSuccess(SignBean bean) {
    }


    /**
     * Inner receiver, so it reads and changes this fragment's fields (dataBean, persenter,
     * isfirstPOP) directly.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The newcomer flow runs only for a loaded user flagged newcomer-exclusive whose
            // "updata.zhuanshustatu" preference is still false.
            if (intent.getAction().equals(CommonConfig.BROADCAET_RECEIVER_UPDATAPOPWINDOW)) {
                iszhuanshu = SPUtils.getBoolean(getActivity(), "updata.zhuanshustatu");
                if (dataBean != null && dataBean.isIs_newcome_eclusive() && !iszhuanshu) {//新人
                    RequestParams p = new RequestParams();
                    p.put("sid", CommonConfig.getSid());
                    AsyHttpManger.post("/activity/getdetails/newcomer/eclusive", p, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            if (responseBody != null) {
                                XinshouYouhuiBean bean = GsonUtil.GsonToBean(new String(responseBody), XinshouYouhuiBean.class);
                                if (bean != null && bean.getData() != null) {
                                    if (!StringTools.isEmpty(bean.getData().getMentor_uid())) {
                                        // With a mentor uid, activity 12001 is completed for that
                                        // mentor and the reward popup shows only when the string
                                        // success callback fires.
                                        XinshouYouhuiBean.DataBean.ArrListBean entry = getListItem(bean.getData(), 12001);
                                        if (entry != null) {
                                            CompleteTaskHttp.FinishEclusive(bean.getData().getMentor_uid(), entry.getTitle(), entry.getAward() + "", entry.getActivity_id() + "", UtlisIP.getIPAddress(getActivity()), new ListerHandler() {
                                                @Override
                                                public void onFailed() {}

                                                @Override
                                                public void onSuccess() {}

                                                @Override
                                                public void onSuccess(String string) {
                                                    Popwindow("3元", "");
                                                }
                                            });
                                        }
                                    } else if (!StringTools.isEmpty(bean.getData().getTime_left() + "")) {
                                        // Without a mentor uid the newcomer popup is shown first,
                                        // since noviceAredPick is created there, then given the
                                        // time left and the data.
                                        Popwindow();
                                        noviceAredPick.SetStartTime(bean.getData().getTime_left());
                                        noviceAredPick.setBean(bean.getData());
                                    }
                                }
                            }

                            // The privacy dialog check runs after every successful response,
                            // whatever branch ran above; failures skip it.
                            isyonghuyinsi = SPUtils.getBoolean(getActivity(), "updata.yonghuyinsixieyi");
                            if (!isyonghuyinsi) {//用户隐私协议
                                PopXIEYIwindow();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
                }
            }

            if (intent.getAction().equals(CommonConfig.BROADCAET_RECEIVER_UPDATAAWARD)) {
                // An award reloads the user, so the balance shows it; later getInfo calls pass false.
                if (persenter == null) persenter = new ObTainUerPersenter(HomePageFragment.this);
                LogMgr.error("执行没");
                // Clearing isfirstPOP before getInfo makes this and all later loads pass false;
                // this call ignores the mayLoadUser guard.
                isfirstPOP = false;
                persenter.getInfo(CommonConfig.getSid(), isfirstPOP);
            }
        }
    }

}
