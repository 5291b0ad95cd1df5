/*
 * Activity for one trial-play task that takes the task summary from its launch intent, fills the
 * header views and asks ShiwanDetailPresenter for the full details. loadDetailSuccess stores the
 * details, sets the inherited timer, starts the APK download and calls refreshTaskState. The
 * inherited downloading and downloaded callbacks update the progress bar and post begin and finish
 * statistics. On each restart, refreshTaskState rebuilds the button states from whether the app is
 * installed or its file exists, and claims the reward through LedToShiwanAward once isTimeFinish
 * is set. The canClaim flag keeps a claim from being sent twice and is set back to true on every
 * failed claim path.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.Utlis.GlideImageLoader;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.commonView.customerpager.NoScrollListView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HousingClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.dask.data.ApkBean;
import com.android.MimiMake.dask.data.ShiwanDaskDetailBean;
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;
import com.android.MimiMake.dask.presenter.ShiwanDetailPresenter;
import com.android.MimiMake.dask.view.ShiwanDetailView;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements ShiwanDetailView, so the presenter reports its results back through loadDetailSuccess
 * and showFailure.
 */
public class ShiWanDaskDetail extends DaskBase implements ShiwanDetailView {

    @Bind(R.id.top_tv)
    TextView topTv;
    @Bind(R.id.progesss1)
    ProgressBar progesss1;
    @Bind(R.id.pro_tv)
    TextView proTv;
    @Bind(R.id.install_apk)
    FrameLayout installApk;
    @Bind(R.id.shiwan_btn)
    Button shiwanBtn;
    @Bind(R.id.ll_set)
    ScrollView ll_set;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.app_des)
    TextView appDes;
    @Bind(R.id.app_money)
    TextView appMoney;
    @Bind(R.id.app_content)
    TextView appContent;
    @Bind(R.id.tv_show)
    TextView tvShow;
    @Bind(R.id.meirong_listview)
    NoScrollListView meirongListview;
    @Bind(R.id.liner_an)
    LinearLayout linerAn;
    /**
     * Built lazily on the first showUpLoadWindow call and reused on later calls.
     */
    private PopupWindow uploadpopwindow;
    private LinearLayout go_zhuanqian;
    private TextView tv_money;
    View view;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MyBroadReciver reciver = null;
    /**
     * Lets the begin-download statistic be posted only once per activity instance, on the first
     * downloading callback made while listBean is set.
     */
    private boolean isstatisticalfirst = true;//统计首次点击下载
    /**
     * Set to true in onCreate and cleared just before a claim request is sent. It is restored only
     * on the failure paths; the 200, 901 and 400 responses leave it false because each of them
     * ends the screen.
     */
    private boolean canClaim = false;
    /**
     * Stays null when the intent has no extras, in which case no detail request is made and no
     * statistic or claim is sent.
     */
    ShiwanDaskListItemBean.DataBean.ListBean listBean;
    /**
     * Assigned only when loadDetailSuccess receives data that can be taken. Until then the
     * download and keyword branches that depend on it do nothing.
     */
    ShiwanDaskDetailBean.DataBean dataBean;
    private ShiwanDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dask_detail);
        // Must come after setContentView, because the bound ids are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        initTitleBar("任务详情");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The sender must put a serialized ListBean under the key "listBean"; any other type
            // fails this cast.
            listBean = (ShiwanDaskListItemBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }
        canClaim = true;
        if (presenter == null) {
            presenter = new ShiwanDetailPresenter(this);
        }
        if (listBean != null) {
            // The package name becomes the inherited appId, which queryFilterAppInfo and openAPP
            // use to check for and launch the installed app.
            appId = listBean.getAppPackge();
            // Static and shared through CommonConfig. onDestroy sets it back to null.
            CommonConfig.shiwanBean = listBean;
            appDes.setText("试玩【" + listBean.getAppName() + "】奖励");
            GlideImageLoader.getInstance().loadImage(this, listBean.getAppIconUrl(), imgIcon);
            appMoney.setText("+" + listBean.getAward());
            // The request is asynchronous, and its result arrives later in loadDetailSuccess or
            // showFailure.
            presenter.getShiwanDetail(listBean.getTask_base_id(), listBean.getTask_type(), listBean.getAppPackge(), listBean.getCpId());
        }

        // Each matching broadcast is turned into a handler message by MyBroadReciver.
        reciver = new MyBroadReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConfig.APK_SHIWAN_UI);
        registerReceiver(reciver, filter);


    }
    @Override
    public void reStartActivity() {
        super.reStartActivity();
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void downloaded() {
        // A finished download fills the bar to 100. The install then starts at once when
        // isautomatic is set; otherwise the label is set to the exact text that onViewClicked
        // matches to trigger an install.
        progesss1.setProgress(100);
        if (isautomatic) {
            installApk();

        } else {
            proTv.setText("点击安装");


        }

        // Reports that the download finished. Both response callbacks are empty, so the result of
        // this request has no effect on the screen.
        if (listBean != null) {
            RequestParams params = new RequestParams();
            params.put("sid", CommonConfig.getSid());
            params.put("taskBaseId", "" + listBean.getTask_base_id());
            params.put("taskType", "" + listBean.getTask_type());
            params.put("appPackge", "" + listBean.getAppPackge());
            params.put("cpId", "" + listBean.getCpId());
            params.put("makeIp", UtlisIP.getIPAddress(this));
            AsyHttpManger.post("/count/mark/finish/daownload/shiwan", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }
    }

    @Override
    protected void downloading(Message msg) {
        // msg.obj is cast to ApkBean, so every downloading message must carry one. It supplies the
        // MB text and the progress value for the bar.
        ApkBean apkBean = (ApkBean) msg.obj;
        proTv.setText("努力加载中 " + apkBean.getCurMB() + "/" + apkBean.getTotalMB());
        progesss1.setProgress(apkBean.getProgress());
        if (listBean != null) {

            if (isstatisticalfirst) {
                // The flag is cleared before the request is sent, so every later progress message
                // skips this block.
                isstatisticalfirst = false;
                RequestParams params = new RequestParams();
                params.put("sid", CommonConfig.getSid());
                params.put("taskBaseId", "" + listBean.getTask_base_id());
                params.put("taskType", "" + listBean.getTask_type());
                params.put("appPackge", "" + listBean.getAppPackge());
                params.put("cpId", "" + listBean.getCpId());
                params.put("makeIp", UtlisIP.getIPAddress(this));
                AsyHttpManger.post("/count/mark/beging/daownload/shiwan", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });


            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs inside one try block, so an exception from any step is only printed and
        // the steps after it are skipped.
        try {
            if (mc != null) {
                mc.cancel();
            }

            if (popPick != null) {
                popPick.dismiss();
            }

            CommonConfig.shiwanBean = null;
            //注销监听广播
            unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 根据安装和下载状态刷新按钮，计时完成后领取奖励
     */
    private void refreshTaskState() {
        // Clears any shake left from an earlier call so that animations do not pile up.
        linerAn.clearAnimation();

        // Three states are handled in order: app installed, APK file present, and neither (never
        // downloaded or package deleted).
        if (queryFilterAppInfo(appId)) {//已安装
            proTv.setText("已安装");
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);//加载动画资源文件
            linerAn.setAnimation(shake);
            linerAn.startAnimation(shake); //开始动画

            // When the app is installed, only the trial button is usable. The install area is
            // disabled and the progress bar is hidden.
            shiwanBtn.setEnabled(true);
            proTv.setEnabled(false);
            installApk.setEnabled(false);
            progesss1.setVisibility(View.GONE);
            proTv.setBackground(getResources().getDrawable(
                    R.drawable.pro_bg_03));
            shiwanBtn.setBackground(getResources().getDrawable(
                    R.drawable.pro_bg_01));

        } else {
            // When the file is downloaded but not installed, only the install area is usable, and
            // its label is the text that onViewClicked treats as the install action.
            if (isFile()) {//已下载
                progesss1.setVisibility(View.GONE);
                proTv.setText("点击安装");
                proTv.setEnabled(true);
                installApk.setEnabled(true);
                shiwanBtn.setEnabled(false);
                shiwanBtn.setBackground(getResources().getDrawable(
                        R.drawable.pro_bg_03));
                proTv.setBackground(getResources().getDrawable(
                        R.drawable.pro_bg_01));
            } else {//未下载 或者删除安装包

                proTv.setEnabled(true);
                installApk.setEnabled(true);
                shiwanBtn.setEnabled(false);
                proTv.setText("下载");
                proTv.setBackground(null);
                shiwanBtn.setBackground(getResources().getDrawable(
                        R.drawable.pro_bg_03));
                progesss1.setVisibility(View.VISIBLE);
                // The download restarts automatically only once details have loaded. Both buttons
                // stay disabled while it runs.
                if (dataBean != null) {
                    installApk.setEnabled(false);
                    shiwanBtn.setEnabled(false);
                    OpenWork(dataBean.getApp_download_url());
                }
            }

        }
        // The inherited isTimeFinish flag marks a completed trial. Clearing canClaim before the
        // request means repeated restarts send at most one claim until a failure sets the flag
        // back.
        if (isTimeFinish) {

            if (canClaim == false) {
                return;
            }
            canClaim = false;

            if (listBean != null) {
                LedToShiwanAward(listBean.getTask_base_id(), listBean.getTask_type(), listBean.getAppPackge(), listBean.getCpId(), UtlisIP.getIPAddress(this));
            }

        }
        // The inherited shiwantoast flag is reset here, so its reminder toast shows once for each
        // time it is set to 1.
        if (shiwantoast == 1) {
            shiwantoast = 0;
            ToastUtil.showToastCenter("任务进行中\n请点击“试玩应用”\n继续完成");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        refreshTaskState();
    }

    /**
     * Posts the claim request and branches on the JSON status. A 200 shows the award popup and
     * finishes when it is picked. A 901 with a non-empty msg shows that msg in a dialog and
     * finishes. A 400 shows the raw body, saves it and finishes. Every other status, a parse
     * error, an empty body and a network failure all re-enable canClaim and show a toast.
     */
    public void LedToShiwanAward(int taskBaseId, int taskType, String appPackge, int cpId, String ip) {

        RequestParams params = new RequestParams();
        params.put("sid", CommonConfig.getSid());
        params.put("taskBaseId", taskBaseId + "");
        params.put("taskType", taskType);
        params.put("appPackge", appPackge);
        params.put("cpId", cpId);
        params.put("makeIp", ip);
        params.put("sign", "null");
        AsyHttpManger.post("/task/finish/taketask/shiwan", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(result);


                        // The isNull check comes before getInt, so a response with no status field
                        // falls through to the final else instead of throwing.
                        if (!jsonObject.isNull("status") && jsonObject.getInt("status") == 200) {

                            // The popup is posted to the UI thread. Picking it finishes the
                            // activity, and the amount is the award from listBean followed by "元".
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 弹出提示
                                    Popwindow(listBean.getAward() + "元", new BaseNetWorkActivity.OnPopwindowListener() {
                                        @Override
                                        public void onPickCompleted(String str) {

                                            finish();
                                        }
                                    });
                                }
                            });


                        } else if (!jsonObject.isNull("status") && jsonObject.getInt("status") == 901
                                && !jsonObject.isNull("msg") && !StringTools.isEmpty(jsonObject.getString("msg"))) {

                            final AlertInfoDialog dialog = new AlertInfoDialog(ShiWanDaskDetail.this, "温馨提示");
                            dialog.setTopTextColor(getResources().getColor(R.color.dark_blue));
                            dialog.setDefaultMid(jsonObject.getString("msg"));
                            AlertInfoDialog.DefaultButtonGroup mdbutton = new AlertInfoDialog.DefaultButtonGroup(ShiWanDaskDetail.this);
                            mdbutton.setCancelbtnText("确定");
                            mdbutton.setCancelbtnTextColor(getResources().getColor(R.color.dark_blue));
                            mdbutton.setLeftSingleButton();
                            mdbutton.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setCustomFooterContent(mdbutton);
                            dialog.show();

                        } else if (!jsonObject.isNull("status") && jsonObject.getInt("status") == 400) {

                            final AlertInfoDialog dialog = new AlertInfoDialog(ShiWanDaskDetail.this, "温馨提示");
                            dialog.setTopTextColor(getResources().getColor(R.color.dark_blue));
                            // The dialog body is the whole raw response text, not a single field
                            // from it.
                            dialog.setDefaultMid(result);
                            AlertInfoDialog.DefaultButtonGroup mdbutton = new AlertInfoDialog.DefaultButtonGroup(ShiWanDaskDetail.this);
                            mdbutton.setCancelbtnText("关闭");
                            mdbutton.setCancelbtnTextColor(getResources().getColor(R.color.dark_blue));
                            mdbutton.setLeftSingleButton();
                            mdbutton.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setCustomFooterContent(mdbutton);
                            dialog.show();
                            saveCrashInfo2File(result);
                        } else {

                            saveCrashInfo2File(result);
                            canClaim = true; // 没领到，回来时再领
                            ToastUtil.showToastCenter("任务还没有完成，请继续努力！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        canClaim = true; // 没领到，回来时再领
                        ToastUtil.showToastCenter("任务还没有完成，请继续努力！");
                    }
                } else {
                    canClaim = true; // 没领到，回来时再领
                    ToastUtil.showToastCenter("任务还没有完成，请继续努力！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                canClaim = true; // 没领到，回来时再领
                ToastUtil.showToastCenter("任务还没有完成，请继续努力！");
            }
        });

    }


    /**
     * The first call inflates the layout, configures the window, finds its two views and sets the
     * amount and listener. Later calls only refresh the amount. The window is shown centred, then
     * slides in from a start offset of 1.0 of its own height (one full height below) to 0 over 400
     * ms.
     */
    private void showUpLoadWindow() {
        if (uploadpopwindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.pop_new_tequan_7, null);
            uploadpopwindow = new PopupWindow(this);
            uploadpopwindow.setContentView(view);// 设置弹出窗体的布局
            uploadpopwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的宽
            uploadpopwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            uploadpopwindow.setOutsideTouchable(true);// 设置点击外部可关闭
            uploadpopwindow.setFocusable(false);// 设置弹出窗体是否获取焦点
            uploadpopwindow.getContentView().setFocusableInTouchMode(true);

            go_zhuanqian = (LinearLayout) view.findViewById(R.id.go_zhuanqian);
            tv_money = (TextView) view.findViewById(R.id.tv_money);


            setUpLoadPopImg();
            setUpLoadPopListener();


            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            setUpLoadPopImg();
        }
        if (!uploadpopwindow.isShowing()) {
            // 从底部滑入方式显示popupwindow
            TranslateAnimation showAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            uploadpopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            showAnim.setDuration(400);// 设置显示动画
            showAnim.setInterpolator(new AccelerateDecelerateInterpolator());// 设置动画插入器
            view.startAnimation(showAnim);// 开始动画
        }
    }

    /**
     * tv_money stays null until the window has been built, so calling this earlier does nothing.
     */
    private void setUpLoadPopImg() {
        if (tv_money != null) {
            // 弹出数据
            if (listBean != null) {
                tv_money.setText(listBean.getAward() + "元");
            }

        }
    }

    /**
     * 点击监听
     */
    private void setUpLoadPopListener() {
        // Tapping the go_zhuanqian view dismisses the window and ends the activity.
        go_zhuanqian.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View v) {
                if (uploadpopwindow != null) {
                    uploadpopwindow.dismiss();
                }
                finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_UNDEFINED) {
            // 当前为横屏， 在此处添加额外的处理代码
            if (uploadpopwindow != null) {

                uploadpopwindow.update(0, 0, -1, -1);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前为竖屏， 在此处添加额外的处理代码
            if (uploadpopwindow != null) {

                uploadpopwindow.update(0, 800, -1, -1);
            }
        }
    }

    @OnClick({R.id.top_tv, R.id.install_apk, R.id.shiwan_btn})
    public void onViewClicked(View view) {
        // The install area's action is chosen from the trimmed label text. "下载" starts the
        // download when details exist, "点击安装" installs, and any other label, such as "已安装" or the
        // progress text, does nothing. The top_tv id reaches this switch but has no case of its
        // own.
        switch (view.getId()) {
            case R.id.install_apk:
                if (proTv.getText().toString().trim().equals("下载")) {
                    if (dataBean != null) {
                        OpenWork(dataBean.getApp_download_url());
                    }
                } else if (proTv.getText().toString().trim().equals("点击安装")) {

                    installApk();


                }
                break;
            case R.id.shiwan_btn:
                // The trial button opens the app only if it is installed, and then shows
                // describe_keyword as a toast when that value is not empty.
                if (queryFilterAppInfo(appId)) {
                    openAPP(appId, true);
                    if (dataBean != null && !StringTools.isEmpty(dataBean.getDescribe_keyword())) {
                        ToastUtil.showToastCenter(dataBean.getDescribe_keyword());
                    }
                }


                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While popPick is showing, the back key is consumed so it cannot close the activity.
        // Every other key, or back with no popup showing, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && popPick != null) {
            if (popPick.isShowing()) {

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores the contents of the intent and only posts BROADCAST_ACTION to the inherited handler,
     * which performs the actual work.
     */
    class MyBroadReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Message msg = handler.obtainMessage();
            msg.what = BROADCAST_ACTION;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void loadDetailSuccess(ShiwanDaskDetailBean.DataBean data) {
        // listBean is read without a null check. onCreate sends the detail request only when
        // listBean is set. The required time is given in seconds and becomes milliseconds, so a
        // value of 60 sets timer to 60000.
        if (data != null && data.isCanTake()) {
            dataBean = data;
            CommonConfig.deletedApkTip = "已删除《" + listBean.getAppName() + "》APK安装包，节省" + data.getApk_size() + "MB空间";
            timer = data.getShiwan_require_time() * 1000;
            OpenWork(dataBean.getApp_download_url());

            topTv.setVisibility(View.VISIBLE);
            // On API 24 and higher, fromHtml needs a mode flag, and LEGACY keeps the older
            // parsing. Lower versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                topTv.setText(Html.fromHtml(StringTools.getTextStyled(data.getUnlock_qiandao_award() + "元"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                topTv.setText(Html.fromHtml(StringTools.getTextStyled(data.getUnlock_qiandao_award() + "元")));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                appContent.setText(Html.fromHtml(data.getDescribe(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                appContent.setText(Html.fromHtml(data.getDescribe()));
            }
            refreshTaskState();

        } else {
            // When data is missing or cannot be taken, canTake runs only if the inherited
            // wifdialog does not exist or is not showing.
            if (wifdialog == null || wifdialog.ishow() == false) {
                canTake();
            }

        }
    }

    @Override
    protected void showCanTake() {
        super.showCanTake();
        if (dataBean != null && !dataBean.isCanTake()) {
            canTake();
        }
    }

    @Override
    public void showFailure() {

    }
}
