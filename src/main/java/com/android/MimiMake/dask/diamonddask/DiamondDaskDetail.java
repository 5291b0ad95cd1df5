/*
 * Shows the details of one DiamondListBean entry: the app to download, install or open, its reward
 * totals and deadline, collapsible instruction text, a table of up to three name/value rows and up
 * to five tabs, each backed by its own fragment. onCreate binds the views, adds tab one's
 * fragment, reads the entry from the intent extras and asks DiamondDasDetailPresenter for details;
 * the presenter answers through loadSuccess, which fills the table, keeps one task bean per tab
 * and selects tab one. The title bar's refresh button and the DIAMOND_FINISH_UPDATA_UI broadcast
 * both rerun the request through LoadBeanData. The action button acts on its own label text, which
 * onResume, downloading and downloaded keep in step with install and download state. Tab clicks go
 * through initButton and switchContent, and mContent tracks the fragment shown in R.id.container.
 */
package com.android.MimiMake.dask.diamonddask;

import android.Utlis.GlideImageLoader;
import android.Utlis.StringTools;
import android.base.BaseFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HousingClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.ApkBean;
import com.android.MimiMake.dask.data.DiamondDetailBean;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.dask.presenter.DiamondDasDetailPresenter;
import com.android.MimiMake.dask.ui.daskAct.DaskBase;
import com.android.MimiMake.dask.view.DiamondDaskDetailView;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.widget.CustomTagHandler;

import java.util.List;

/**
 * top_upData, appId, isautomatic and the download and install helpers used below are inherited,
 * not declared here. Implementing DiamondDaskDetailView lets the presenter report back through
 * loadSuccess and showFailure.
 */
public class DiamondDaskDetail extends DaskBase implements DiamondDaskDetailView {
    @Bind(R.id.progesss1)
    ProgressBar progesss1;
    @Bind(R.id.pro_tv)
    TextView proTv;
    @Bind(R.id.install_apk)
    FrameLayout installApk;
    @Bind(R.id.dask_item_icon)
    ImageView daskItemIcon;
    @Bind(R.id.apk_title)
    TextView apkTitle;
    @Bind(R.id.apk_size)
    TextView apkSize;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_11)
    TextView tv11;
    @Bind(R.id.tv_21)
    TextView tv21;
    @Bind(R.id.tv_31)
    TextView tv31;
    @Bind(R.id.tv_12)
    TextView tv12;
    @Bind(R.id.tv_22)
    TextView tv22;
    @Bind(R.id.tv_32)
    TextView tv32;
    @Bind(R.id.shousuo_content)
    TextView shousuoContent;
    @Bind(R.id.tv_shousuo)
    TextView tvShousuo;
    @Bind(R.id.img_shousuo)
    ImageView imgShousuo;
    @Bind(R.id.liner_shousuo)
    LinearLayout linerShousuo;
    @Bind(R.id.diamond_tab_1)
    Button diamondTab1;
    @Bind(R.id.diamond_tab_2)
    Button diamondTab2;
    @Bind(R.id.diamond_tab_3)
    Button diamondTab3;
    @Bind(R.id.diamond_tab_4)
    Button diamondTab4;
    @Bind(R.id.diamond_tab_5)
    Button diamondTab5;
    @Bind(R.id.ll_set)
    RelativeLayout llSet;
    @Bind(R.id.all_award)
    TextView allAward;
    @Bind(R.id.get_award)
    TextView getAward;
    @Bind(R.id.container)
    FrameLayout container;

    /**
     * Created on first use by getPresenter; onCreate calls getPresenter before using this field.
     */
    private DiamondDasDetailPresenter presenter;

    /**
     * One fragment per tab. Tab one's is created in initContent; the others are created by
     * loadSuccess or on their first click in initButton, whichever comes first.
     */
    private DiamondOneFrag diamondOneFrag;
    private DiamondTwoFrag diamondTwoFrag;
    private DiamondThreeFrag diamondThreeFrag;
    private DiamondFourFrag diamondFourFrag;
    private DiamondFiveFrag diamondFiveFrag;

    /**
     * Mirrors mContent after every switchContent call, so other code can read the shown fragment.
     */
    public BaseFragment currentShow;

    /**
     * The fragment now visible in the container. switchContent hides it before showing another, so
     * it must be set (by initContent) before the first switch.
     */
    private BaseFragment mContent;

    /**
     * Starts true to match the down arrow set in onCreate and the max-lines cap that loadSuccess
     * applies.
     */
    private Boolean collapsed = true;

    /**
     * Task beans for tabs one to five, taken by position from tasks_list. They stay null until a
     * load succeeds, so a tab clicked before that passes null to its fragment.
     */
    DiamondDetailBean.DataBean.TasksListBean tasksListBean1, tasksListBean2, tasksListBean3, tasksListBean4, tasksListBean5;

    /**
     * Null when the intent has no extras or no "listBean" entry; then no request is sent, the
     * refresh does nothing and the download label does nothing.
     */
    DiamondListBean.DataBean.ListBean listBean;

    private MyBroadReciver reciver = null;

    // Number of lines shown while the instruction text is collapsed
    private int showtextLine = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamond_dask_detail);
        ButterKnife.bind(this);
        // The title text and top_upData come from the inherited title bar; making top_upData
        // visible exposes it as the refresh control wired below.
        initTitleBar("手游悬赏详情");
        top_upData.setVisibility(View.VISIBLE);
        // initView must follow ButterKnife.bind because it sets listeners on bound views.
        // initContent puts tab one's fragment in the container before any data arrives, so
        // mContent is set before the first switch.
        initView();
        initContent();
        imgShousuo.setImageResource(R.drawable.detail_arrow_down);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The extra must hold a serialized DiamondListBean.DataBean.ListBean; an object of
            // another type under this key fails with a ClassCastException here.
            listBean = (DiamondListBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }

        // Ensures presenter is non-null before the request a few lines below.
        getPresenter();
        if (listBean != null) {
            // appId holds the package name that onResume and the open action pass to
            // queryFilterAppInfo to test whether the app is installed.
            appId = listBean.getAppPackge();
            GlideImageLoader.getInstance().loadImage(this, listBean.getApp_icon_url(), daskItemIcon);
            apkTitle.setText(listBean.getApp_name());
            // For example, an apk size of 12 is shown as 大小：12MB.
            apkSize.setText("大小：" + listBean.getApk_size() + "MB");

            // Appending "" turns the value into text. If it were an int passed on its own, setText
            // would treat it as a resource id.
            allAward.setText(listBean.getTotal_award() + "");

            // The answer arrives later in loadSuccess, or in showFailure on error.
            presenter.getDiamondDetail(listBean.getZuanshiId(), listBean.getZuanshiType(),listBean.getAppPackge());
        }

        top_upData.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View view) {
                LoadBeanData();
            }
        });

        // Registered with this activity for the single action below, and unregistered in
        // onDestroy.
        reciver = new MyBroadReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConfig.DIAMOND_FINISH_UPDATA_UI);
        registerReceiver(reciver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // onCreate stopped before registering it. The catch lets destruction finish anyway.
            unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reloads the task details when a diamond task has finished
    class MyBroadReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoadBeanData();
        }
    }

    /**
     * Passes this activity as the presenter's view, so results come back to loadSuccess and
     * showFailure.
     */
    private DiamondDasDetailPresenter getPresenter() {
        if (presenter == null) {
            presenter = new DiamondDasDetailPresenter(this);
        }
        return presenter;
    }

    /**
     * Repeats the request made in onCreate with the same three values from listBean. It does
     * nothing while listBean is null.
     */
    public void LoadBeanData() {
        if (listBean != null) {
            getPresenter();
            presenter.getDiamondDetail(listBean.getZuanshiId(), listBean.getZuanshiType(), listBean.getAppPackge());
        }
    }

    /**
     * Uses add, not replace, so later switches can hide and show fragments instead of rebuilding
     * them. A plain commit is enough because this runs inside onCreate, before any state is saved.
     */
    private void initContent() {
        diamondOneFrag = DiamondOneFrag.newInstance();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(R.id.container, diamondOneFrag);
        currentShow = mContent = diamondOneFrag;
        fragmentTransaction.commit();
    }

    /**
     * Hides the current fragment and shows the target, adding it only on its first display, so
     * fragments keep their state between tabs. Switching to the fragment already shown commits no
     * transaction. A reload that lands while the screen is stopped (its state saved) switches too.
     */
    public void switchContent(BaseFragment to) {
        // Example: from tab one to tab two the first time, one is hidden and two is added. Going
        // back to one hides two and shows one again with its old state.
        if (mContent != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The isAdded check keeps the same fragment from being added twice, which
            // FragmentManager rejects with an IllegalStateException.
            if (!to.isAdded()) {
                transaction.hide(mContent).add(R.id.container, to).commitAllowingStateLoss();
            } else {
                transaction.hide(mContent).show(to).commitAllowingStateLoss();
            }
            mContent = to;
        }
        // Runs even when no switch happened, so currentShow always ends equal to mContent.
        currentShow = mContent;
    }


    private void initView() {
        // Each listener stores an index, but initButton chooses the tab by the clicked view's id.
        diamondTab1.setOnClickListener(new BtnListener(0));
        diamondTab2.setOnClickListener(new BtnListener(1));
        diamondTab3.setOnClickListener(new BtnListener(2));
        diamondTab4.setOnClickListener(new BtnListener(3));
        diamondTab5.setOnClickListener(new BtnListener(4));

        installApk.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View view) {
                // The label text, after trimming, decides the action. Any other label, such as the
                // progress text shown during a download, makes a tap do nothing.
                if (proTv.getText().toString().trim().equals("下载")) {
                    if (listBean != null) {
                        OpenWork(listBean.getApp_download_url(), false);
                    }
                } else if (proTv.getText().toString().trim().equals("安装")) {
                    installApk();
                } else if (proTv.getText().toString().trim().equals("打开")) {

                    // openAPP runs only when queryFilterAppInfo finds the package for appId.
                    if (queryFilterAppInfo(appId)) {
                        openAPP(appId, false);
                    }
                }
            }
        });

        linerShousuo.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View view) {
                if (collapsed) {
                    // collapsed must change first because it is the argument to setSingleLine. Passing
                    // false also lifts the line cap that collapsing set, so the whole text shows.
                    collapsed = false;
                    // Clearing the ellipsize setting removes the trailing ellipsis from the
                    // expanded text.
                    shousuoContent.setEllipsize(null);
                    shousuoContent.setSingleLine(collapsed);
                    tvShousuo.setText("收起全文");

                    imgShousuo.setImageResource(R.drawable.detail_arrow_up);
                } else {
                    // Collapsing restores the cap of showtextLine lines and puts the ellipsis at
                    // the end of the last visible line.
                    collapsed = true;
                    tvShousuo.setText("显示全文");
                    shousuoContent.setEllipsize(TextUtils.TruncateAt.END);
                    shousuoContent.setMaxLines(showtextLine);
                    imgShousuo.setImageResource(R.drawable.detail_arrow_down);
                }
            }
        });

    }

    /**
     * A click handler for one tab. Each instance forwards the clicked view to initButton, which
     * does the selection work.
     */
    class BtnListener extends HousingClickListener {
        private int tabIndex;

        public BtnListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void housingOnClick(View view) {
            initButton(view);
        }
    }

    /**
     * Resets all five tabs to the grey background and c01 text, then highlights only the tab whose
     * id matches the view. It hands that tab's fragment its current task bean and listBean, then
     * switches to that fragment. Both tab clicks and loadSuccess, with diamondTab1, call it.
     */
    private void initButton(View view) {
        diamondTab1.setBackground(getResources().getDrawable(R.color.d9d9d9));
        diamondTab2.setBackground(getResources().getDrawable(R.color.d9d9d9));
        diamondTab3.setBackground(getResources().getDrawable(R.color.d9d9d9));
        diamondTab4.setBackground(getResources().getDrawable(R.color.d9d9d9));
        diamondTab5.setBackground(getResources().getDrawable(R.color.d9d9d9));

        diamondTab1.setTextColor(getResources().getColor(R.color.c01));
        diamondTab2.setTextColor(getResources().getColor(R.color.c01));
        diamondTab3.setTextColor(getResources().getColor(R.color.c01));
        diamondTab4.setTextColor(getResources().getColor(R.color.c01));
        diamondTab5.setTextColor(getResources().getColor(R.color.c01));
        // A view with any other id leaves every tab unhighlighted and the shown fragment
        // unchanged.
        switch (view.getId()) {
            case R.id.diamond_tab_1:
                diamondTab1.setBackground(getResources().getDrawable(R.drawable.diamond_shape));
                diamondTab1.setTextColor(getResources().getColor(R.color.ff0016));
                // A fragment created here has no arguments, so setData must run before
                // switchContent to give it its bean. It also runs on every click, so the fragment
                // gets the latest loaded bean.
                if (diamondOneFrag == null) {
                    diamondOneFrag = DiamondOneFrag.newInstance();
                }
                diamondOneFrag.setData(tasksListBean1, listBean);
                switchContent(diamondOneFrag);

                break;

            case R.id.diamond_tab_2:
                diamondTab2.setBackground(getResources().getDrawable(R.drawable.diamond_shape));
                diamondTab2.setTextColor(getResources().getColor(R.color.ff0016));
                if (diamondTwoFrag == null) {
                    diamondTwoFrag = DiamondTwoFrag.newInstance();
                }
                diamondTwoFrag.setData(tasksListBean2, listBean);
                switchContent(diamondTwoFrag);
                break;

            case R.id.diamond_tab_3:
                diamondTab3.setBackground(getResources().getDrawable(R.drawable.diamond_shape));
                diamondTab3.setTextColor(getResources().getColor(R.color.ff0016));
                if (diamondThreeFrag == null) {
                    diamondThreeFrag = DiamondThreeFrag.newInstance();
                }
                diamondThreeFrag.setData(tasksListBean3, listBean);
                switchContent(diamondThreeFrag);
                break;
            case R.id.diamond_tab_4:
                diamondTab4.setBackground(getResources().getDrawable(R.drawable.diamond_shape));
                diamondTab4.setTextColor(getResources().getColor(R.color.ff0016));
                if (diamondFourFrag == null) {
                    diamondFourFrag = DiamondFourFrag.newInstance();
                }
                diamondFourFrag.setData(tasksListBean4, listBean);
                switchContent(diamondFourFrag);
                break;
            case R.id.diamond_tab_5:
                diamondTab5.setBackground(getResources().getDrawable(R.drawable.diamond_shape));
                diamondTab5.setTextColor(getResources().getColor(R.color.ff0016));
                if (diamondFiveFrag == null) {
                    diamondFiveFrag = DiamondFiveFrag.newInstance();
                }
                diamondFiveFrag.setData(tasksListBean5, listBean);
                switchContent(diamondFiveFrag);
                break;
        }
    }


    @Override
    public void loadSuccess(DiamondDetailBean.DataBean data) {

        if (data != null) {
            // The stop time is turned into a String before formatting, whatever its numeric type.
            tvTime.setText(StringTools.formatDateTime("" + data.getPut_stop_time()));
            getAward.setText(data.getHad_award() + "");


            // When the instruction is empty, the old text and the old toggle visibility stay as
            // they were.
            if (!StringTools.isEmpty(data.getInstruction())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API 24 and above use the overload with flags; older versions use the
                    // three-argument form. Both pass a CustomTagHandler that gets the view's
                    // current text colors.
                    shousuoContent.setText(Html.fromHtml(data.getInstruction(), Html.FROM_HTML_MODE_LEGACY, null, new CustomTagHandler(this, shousuoContent.getTextColors())));
                } else {
                    shousuoContent.setText(Html.fromHtml(data.getInstruction(), null, new CustomTagHandler(this, shousuoContent.getTextColors())));

                }
                // Line count is only known after layout, so check it once the view is laid out
                shousuoContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // A posted Runnable already runs on the UI thread, so runOnUiThread
                        // executes this action immediately.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: instruction text laid out in 8 lines is capped to 5 and
                                // shows the toggle; text of 4 lines hides the toggle.
                                if (shousuoContent.getLineCount() > showtextLine) {
                                    shousuoContent.setMaxLines(showtextLine);
                                    linerShousuo.setVisibility(View.VISIBLE);
                                } else {
                                    linerShousuo.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                });
            }

            // Only lists of 1, 2 or 3 rows change the table, and the rows above the list size are
            // hidden. An empty list, or one with more than three rows, leaves the table as the
            // layout or an earlier load left it.
            List<DiamondDetailBean.DataBean.TablesListBean> tables_list = data.getTables_list();
            if (tables_list != null) {
                if (tables_list.size() == 1) {
                    tv21.setVisibility(View.GONE);
                    tv22.setVisibility(View.GONE);
                    tv31.setVisibility(View.GONE);
                    tv32.setVisibility(View.GONE);
                    DiamondDetailBean.DataBean.TablesListBean row1 = tables_list.get(0);
                    if (row1 != null) {
                        // A row appears only when both name and value are non-empty; otherwise
                        // both of its cells are hidden. A null row leaves its cells as they were.
                        if (!StringTools.isEmpty(row1.getName()) && !StringTools.isEmpty(row1.getValue())) {
                            tv11.setVisibility(View.VISIBLE);
                            tv12.setVisibility(View.VISIBLE);
                            tv11.setText(row1.getName());
                            tv12.setText(row1.getValue());
                        } else {
                            tv11.setVisibility(View.GONE);
                            tv12.setVisibility(View.GONE);
                        }

                    }
                }

                if (tables_list.size() == 2) {
                    tv31.setVisibility(View.GONE);
                    tv32.setVisibility(View.GONE);
                    DiamondDetailBean.DataBean.TablesListBean row1 = tables_list.get(0);
                    if (row1 != null) {
                        if (!StringTools.isEmpty(row1.getName()) && !StringTools.isEmpty(row1.getValue())) {
                            tv11.setVisibility(View.VISIBLE);
                            tv12.setVisibility(View.VISIBLE);
                            tv11.setText(row1.getName());
                            tv12.setText(row1.getValue());
                        } else {
                            tv11.setVisibility(View.GONE);
                            tv12.setVisibility(View.GONE);
                        }
                    }
                    DiamondDetailBean.DataBean.TablesListBean row2 = tables_list.get(1);
                    if (row2 != null) {

                        if (!StringTools.isEmpty(row2.getName()) && !StringTools.isEmpty(row2.getValue())) {
                            tv21.setVisibility(View.VISIBLE);
                            tv22.setVisibility(View.VISIBLE);
                            tv21.setText(row2.getName());
                            tv22.setText(row2.getValue());
                        } else {
                            tv21.setVisibility(View.GONE);
                            tv22.setVisibility(View.GONE);
                        }
                    }
                }

                if (tables_list.size() == 3) {
                    DiamondDetailBean.DataBean.TablesListBean row1 = tables_list.get(0);
                    if (row1 != null) {
                        if (!StringTools.isEmpty(row1.getName()) && !StringTools.isEmpty(row1.getValue())) {
                            tv11.setVisibility(View.VISIBLE);
                            tv12.setVisibility(View.VISIBLE);
                            tv11.setText(row1.getName());
                            tv12.setText(row1.getValue());
                        } else {
                            tv11.setVisibility(View.GONE);
                            tv12.setVisibility(View.GONE);
                        }
                    }
                    DiamondDetailBean.DataBean.TablesListBean row2 = tables_list.get(1);
                    if (row2 != null) {
                        if (!StringTools.isEmpty(row2.getName()) && !StringTools.isEmpty(row2.getValue())) {
                            tv21.setVisibility(View.VISIBLE);
                            tv22.setVisibility(View.VISIBLE);
                            tv21.setText(row2.getName());
                            tv22.setText(row2.getValue());
                        } else {
                            tv21.setVisibility(View.GONE);
                            tv22.setVisibility(View.GONE);
                        }
                    }
                    DiamondDetailBean.DataBean.TablesListBean row3 = tables_list.get(2);
                    if (row3 != null) {
                        if (!StringTools.isEmpty(row3.getName()) && !StringTools.isEmpty(row3.getValue())) {
                            tv31.setVisibility(View.VISIBLE);
                            tv32.setVisibility(View.VISIBLE);
                            tv31.setText(row3.getName());
                            tv32.setText(row3.getValue());
                        } else {
                            tv31.setVisibility(View.GONE);
                            tv32.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Beans are assigned by position, and the list size decides which tabs are hidden; for
            // example, a size of 3 hides tabs four and five. Sizes outside 1 to 5 assign nothing.
            List<DiamondDetailBean.DataBean.TasksListBean> tasks_list = data.getTasks_list();
            if (tasks_list != null) {
                if (tasks_list.size() == 5) {
                    tasksListBean1 = tasks_list.get(0);
                    tasksListBean2 = tasks_list.get(1);
                    tasksListBean3 = tasks_list.get(2);
                    tasksListBean4 = tasks_list.get(3);
                    tasksListBean5 = tasks_list.get(4);
                }
                if (tasks_list.size() == 4) {
                    tasksListBean1 = tasks_list.get(0);
                    tasksListBean2 = tasks_list.get(1);
                    tasksListBean3 = tasks_list.get(2);
                    tasksListBean4 = tasks_list.get(3);
                    diamondTab5.setVisibility(View.GONE);
                }
                if (tasks_list.size() == 3) {
                    tasksListBean1 = tasks_list.get(0);
                    tasksListBean2 = tasks_list.get(1);
                    tasksListBean3 = tasks_list.get(2);
                    diamondTab4.setVisibility(View.GONE);
                    diamondTab5.setVisibility(View.GONE);
                }
                if (tasks_list.size() == 2) {
                    tasksListBean1 = tasks_list.get(0);
                    tasksListBean2 = tasks_list.get(1);
                    diamondTab3.setVisibility(View.GONE);
                    diamondTab4.setVisibility(View.GONE);
                    diamondTab5.setVisibility(View.GONE);

                }
                if (tasks_list.size() == 1) {
                    tasksListBean1 = tasks_list.get(0);
                    diamondTab2.setVisibility(View.GONE);
                    diamondTab3.setVisibility(View.GONE);
                    diamondTab4.setVisibility(View.GONE);
                    diamondTab5.setVisibility(View.GONE);
                }
                // Every successful load makes tab one's fragment current again with fresh data,
                // and tab one the chosen tab.
                if (tasksListBean1 != null) {
                    diamondTab1.setText(tasksListBean1.getName());
                    if (diamondOneFrag == null) {
                        diamondOneFrag = DiamondOneFrag.newInstance(tasksListBean1, listBean);
                    }
                    // Selecting tab one passes tasksListBean1 to its fragment and switches the
                    // container to that fragment.
                    initButton(diamondTab1);
                    // A tab is hidden only when its task list is empty; a null list leaves it
                    // visible.
                    if (tasksListBean1.getList() != null) {
                        if (tasksListBean1.getList().size() == 0) {
                            diamondTab1.setVisibility(View.GONE);
                        }
                    }
                }

                if (tasksListBean2 != null) {
                    diamondTab2.setText(tasksListBean2.getName());

                    if (diamondTwoFrag == null) {
                        // Creating the fragment here with its data means a first click on the tab
                        // finds the fragment already built; the click still calls setData again.
                        diamondTwoFrag = DiamondTwoFrag.newInstance(tasksListBean2, listBean);
                    }
                    if (tasksListBean2.getList() != null) {
                        if (tasksListBean2.getList().size() == 0) {
                            diamondTab2.setVisibility(View.GONE);
                        }
                    }
                }

                if (tasksListBean3 != null) {
                    diamondTab3.setText(tasksListBean3.getName());
                    if (diamondThreeFrag == null) {
                        diamondThreeFrag = DiamondThreeFrag.newInstance(tasksListBean3, listBean);
                    }
                    if (tasksListBean3.getList() != null) {
                        if (tasksListBean3.getList().size() == 0) {
                            diamondTab3.setVisibility(View.GONE);
                        }
                    }
                }
                if (tasksListBean4 != null) {
                    diamondTab4.setText(tasksListBean4.getName());
                    if (diamondFourFrag == null) {
                        diamondFourFrag = DiamondFourFrag.newInstance(tasksListBean4, listBean);
                    }
                    if (tasksListBean4.getList() != null) {
                        if (tasksListBean4.getList().size() == 0) {
                            diamondTab4.setVisibility(View.GONE);
                        }
                    }
                }
                if (tasksListBean5 != null) {
                    diamondTab5.setText(tasksListBean5.getName());
                    if (diamondFiveFrag == null) {
                        diamondFiveFrag = DiamondFiveFrag.newInstance(tasksListBean5, listBean);
                    }
                    if (tasksListBean5.getList() != null) {
                        if (tasksListBean5.getList().size() == 0) {
                            diamondTab5.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Reruns the install and file checks in onResume, so the action button's label and
            // progress bar match the state after the load.
            onResume();
        }
    }

    /**
     * Empty, so a failed load leaves the screen exactly as it was.
     */
    @Override
    public void showFailure() {

    }

    @Override
    protected void downloaded() {
        // Fills the bar to 100 in both branches before deciding what to do next.
        progesss1.setProgress(100);
        // When isautomatic is true the install starts right away. Otherwise the label switches to
        // 安装, so the next tap on the button installs.
        if (isautomatic) {
            installApk();
        } else {
            proTv.setText("安装");
        }
    }

    @Override
    protected void downloading(Message message) {
        ApkBean apkBean = (ApkBean) message.obj;
        // Example: an ApkBean with curMB 3 and totalMB 10 shows 努力加载中 3/10. The click handler
        // ignores this label, so taps do nothing while a download runs.
        proTv.setText("努力加载中 " + apkBean.getCurMB() + "/" + apkBean.getTotalMB());
        progesss1.setProgress(apkBean.getProgress());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks go in priority order: an installed app gets 打开, an existing file gets 安装, and
        // otherwise the button shows 下载 with the progress bar visible.
        if (queryFilterAppInfo(appId)) {
            proTv.setText("打开");
            progesss1.setVisibility(View.GONE);
            proTv.setBackground(getResources().getDrawable(R.color.dark_blue));
        } else {
            if (isFile()) {
                progesss1.setVisibility(View.GONE);
                proTv.setText("安装");
                proTv.setBackground(getResources().getDrawable(R.color.dark_blue));
            } else {
                proTv.setText("下载");
                // In the download state the label has no background and the progress bar is
                // visible. The other two states use dark_blue and hide the bar.
                proTv.setBackground(null);
                progesss1.setVisibility(View.VISIBLE);
            }
        }
    }
}
