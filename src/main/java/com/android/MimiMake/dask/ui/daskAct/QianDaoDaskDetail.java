/*
 * Runs one sign-in trial task: shows the app's icon, name and award taken from the intent's
 * listBean, then asks the presenter for details, which come back through loadDetailSuccess or
 * showFailure. refreshTaskState chooses one of three button states: queryFilterAppInfo(appId)
 * true, else isFile() true, else a download state. Once isTimeFinish holds, it posts the reward
 * claim, guarded by canClaim so only one request is outstanding at a time. Download progress
 * arrives through the downloading and downloaded overrides, and an APK_QIANDAO_UI broadcast is
 * turned into a handler message. Clicks on install_apk branch on the proTv label text, so that
 * label also serves as the button state.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.Utlis.GlideImageLoader;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.app.ActivityManager;
import android.commonView.customerpager.NoScrollListView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.MimiMake.dask.adapter.SingInDetailAdapter;
import com.android.MimiMake.dask.data.ApkBean;
import com.android.MimiMake.dask.data.QianDaoDaskDetailBean;
import com.android.MimiMake.dask.data.QiandaoDaskListBean;
import com.android.MimiMake.dask.presenter.QianDaoDetailPresenter;
import com.android.MimiMake.dask.view.QianDaoDetailView;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class QianDaoDaskDetail extends DaskBase implements QianDaoDetailView {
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
    @Bind(R.id.tv_show)
    TextView tvShow;
    @Bind(R.id.meirong_listview)
    NoScrollListView meirongListview;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.app_des)
    TextView appDes;
    @Bind(R.id.app_money)
    TextView appMoney;
    @Bind(R.id.app_content)
    TextView appContent;
    @Bind(R.id.liner_an)
    LinearLayout linerAn;
    /**
     * Created on first use in showUpLoadWindow and reused afterwards; onConfigurationChanged moves
     * it when it exists.
     */
    private PopupWindow uploadpopwindow;
    View view;


    private LinearLayout go_zhuanqian;

    private TextView tv_money;
    private SingInDetailAdapter adapter;
    private QianDaoDetailPresenter presenter;
    /**
     * Read from the "listBean" extra; stays null when the intent has no extras, in which case no
     * details are requested and no claim is sent.
     */
    QiandaoDaskListBean.DataBean.Day0Bean listBean;
    /**
     * Null until loadDetailSuccess stores it, so the download, click and toast paths each check it
     * before use.
     */
    QianDaoDaskDetailBean.DataBean dataBean;
    private boolean canClaim = false;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MyBroadReciver reciver = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiandao_dask_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initTitleBar("任务详情");


        meirongListview.setVisibility(View.VISIBLE);
        adapter = new SingInDetailAdapter(this);
        meirongListview.setAdapter(adapter);
        // Arms the one-shot reward claim in refreshTaskState; a claim that fails or is not yet complete
        // arms it again.
        canClaim = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listBean = (QiandaoDaskListBean.DataBean.Day0Bean) bundle.getSerializable("listBean");
        }
        if (presenter == null) {
            presenter = new QianDaoDetailPresenter(this);
        }
        if (listBean != null) {
            // appId is the package that queryFilterAppInfo, openAPP and killBackgroundProcesses
            // act on.
            appId = listBean.getAppPackge();
            appDes.setText("试玩【" + listBean.getAppName() + "】奖励");
            GlideImageLoader.getInstance().loadImage(this, listBean.getAppIconUrl(), imgIcon);
            appMoney.setText("+" + listBean.getAward());
            // Asynchronous; refreshTaskState runs only after the answer is stored in
            // loadDetailSuccess.
            presenter.getQianDaoDetail(listBean.getTask_base_id(), listBean.getTakeQiandaoId());

        }
        reciver = new MyBroadReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConfig.APK_QIANDAO_UI);
        registerReceiver(reciver, filter);
    }

    /**
     * Finishing and then starting the same intent recreates the screen with the original listBean
     * extra.
     */
    @Override
    public void reStartActivity() {
        super.reStartActivity();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Fills the bar and either installs at once or sets the "点击安装" label that onViewClicked checks
     * before calling installApk.
     */
    @Override
    protected void downloaded() {
        progesss1.setProgress(100);
        if (isautomatic)
            installApk();
        else
            proTv.setText("点击安装");
    }

    @Override
    protected void downloading(Message message) {
        ApkBean bean = (ApkBean) message.obj;
        proTv.setText("努力加载中 " + bean.getCurMB() + "/" + bean.getTotalMB());
        progesss1.setProgress(bean.getProgress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. The catch also keeps a
        // failure in mc.cancel from stopping the unregister attempt's error from surfacing as a
        // crash.
        try {
            if (mc != null) {
                mc.cancel();
            }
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
     * refreshTaskState runs when the user comes back from the installer or the trial app, and again after
     * details load, not on every onResume.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshTaskState();
    }

    /**
     * Resets the shake animation, then applies exactly one of the three states. Each state sets
     * the enabled flags and backgrounds of proTv, installApk and shiwanBtn together, so a later
     * state never inherits another's mix.
     */
    protected void refreshTaskState() {
        linerAn.clearAnimation();
        // This branch enables only the trial button and hides the progress bar; the shake on
        // linerAn draws attention to it.
        if (queryFilterAppInfo(appId)) {
            proTv.setText("已安装");
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            linerAn.setAnimation(shake);
            linerAn.startAnimation(shake);
            shiwanBtn.setEnabled(true);
            proTv.setEnabled(false);
            installApk.setEnabled(false);
            progesss1.setVisibility(View.GONE);
            proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        } else if (isFile()) {
            progesss1.setVisibility(View.GONE);
            proTv.setText("点击安装");
            proTv.setEnabled(true);
            installApk.setEnabled(true);
            shiwanBtn.setEnabled(false);
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        } else {
            proTv.setText("下载");
            installApk.setEnabled(true);
            proTv.setEnabled(false);
            shiwanBtn.setEnabled(false);
            proTv.setBackground(null);
            if (dataBean != null) {
                installApk.setEnabled(false);
                shiwanBtn.setEnabled(false);
                OpenWork(dataBean.getApp_download_url());
            }
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            progesss1.setVisibility(View.VISIBLE);
        }
        // The claim goes out only once the trial time is finished, and once at a time: canClaim is
        // cleared before the request and set again when the claim does not go through.
        if (isTimeFinish) {
            // The early return also skips the shiwantoast toast below while a claim is pending.
            if (!canClaim)
                return;
            canClaim = false;
            if (listBean != null)
                LedToShiwanAward(listBean.getTask_base_id(), listBean.getTakeQiandaoId(), UtlisIP.getIPAddress(this));
        }
        // shiwantoast is a one-shot flag: it is reset before the toast, so the toast shows once
        // for each time it is set to 1.
        if (shiwantoast == 1) {
            shiwantoast = 0;
            ToastUtil.showToastCenter("任务进行中\n请点击“试玩应用”\n继续完成");
        }
    }

    /**
     * Status 200 shows the award popup; 901 with
     * a non-empty msg shows that msg; 400 shows and logs the raw body; anything else, a parse
     * error or a network failure ends in the "keep going" toast.
     */
    public void LedToShiwanAward(int task_base_id, int takeQiandaoId, String make_ip) {
        // sid comes from CommonConfig, and taskBaseId is sent as a string. takeQiandaoId and
        // makeIp identify the sign-in record and the device address.
        RequestParams params = new RequestParams();
        params.put("sid", CommonConfig.getSid());
        params.put("taskBaseId", task_base_id + "");
        params.put("takeQiandaoId", takeQiandaoId);
        params.put("makeIp", make_ip);
        params.put("sign", "null");
        AsyHttpManger.post("/task/finish/taketask/qiandao", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                if (response != null) {
                    String resonseString = new String(response);
                    try {
                        JSONObject json = new JSONObject(resonseString);
                        // isNull is checked before getInt, so a missing status falls through to
                        // the final else. A non-numeric status makes getInt throw, which the catch
                        // handles.
                        if (!json.isNull("status") && json.getInt("status") == 200) {
                            // When today_award is NaN no popup appears, and canClaim stays false,
                            // so no further claim is sent from this screen.
                            if (!Double.isNaN(CommonConfig.today_award))
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The popup's listener closes the activity once the user
                                        // picks from it.
                                        Popwindow(CommonConfig.today_award + "元", new BaseNetWorkActivity.OnPopwindowListener() {
                                            @Override
                                            public void onPickCompleted(String result) {
                                                finish();

                                            }
                                        });
                                    }
                                });
                        } else if (!json.isNull("status") && json.getInt("status") == 901
                                && !json.isNull("msg") && !StringTools.isEmpty(json.getString("msg"))) {//任务失败
                            // A rejected task shows the server message; dismissing the dialog also
                            // finishes the activity.
                            final AlertInfoDialog dialog = new AlertInfoDialog(QianDaoDaskDetail.this, "温馨提示");
                            dialog.setTopTextColor(getResources().getColor(R.color.dark_blue));
                            dialog.setDefaultMid(json.getString("msg"));
                            AlertInfoDialog.DefaultButtonGroup btnGroup = new AlertInfoDialog.DefaultButtonGroup(QianDaoDaskDetail.this);
                            btnGroup.setCancelbtnText("确定");
                            btnGroup.setCancelbtnTextColor(getResources().getColor(R.color.dark_blue));
                            btnGroup.setLeftSingleButton();
                            btnGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setCustomFooterContent(btnGroup);
                            dialog.show();

                        } else if (!json.isNull("status") && json.getInt("status") == 400) {
                            final AlertInfoDialog dialog = new AlertInfoDialog(QianDaoDaskDetail.this, "温馨提示");
                            dialog.setTopTextColor(getResources().getColor(R.color.dark_blue));
                            dialog.setDefaultMid(resonseString);
                            AlertInfoDialog.DefaultButtonGroup btnGroup = new AlertInfoDialog.DefaultButtonGroup(QianDaoDaskDetail.this);
                            btnGroup.setCancelbtnText("关闭");
                            btnGroup.setCancelbtnTextColor(getResources().getColor(R.color.dark_blue));
                            btnGroup.setLeftSingleButton();
                            btnGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setCustomFooterContent(btnGroup);
                            dialog.show();
                            saveCrashInfo2File(resonseString);

                        } else {
                            // Resetting canClaim lets the next refreshTaskState, for example after
                            // onRestart, send the claim again.
                            saveCrashInfo2File(resonseString);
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
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                canClaim = true; // 没领到，回来时再领
                ToastUtil.showToastCenter("任务还没有完成，请继续努力！");
            }
        });
    }

    /**
     * The first call inflates the popup and wires its listener; later calls only refresh the
     * amount. The animation starts the content one full own height below its place (fromY 1f
     * relative to self) and slides it up over 400 ms.
     */
    private void showUpLoadWindow() {
        if (uploadpopwindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.pop_new_tequan_7, null);

            uploadpopwindow = new PopupWindow(this);
            uploadpopwindow.setContentView(view);
            uploadpopwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            uploadpopwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // PopupWindow dismisses on outside touches only when it has a background drawable, so
            // an empty BitmapDrawable is set.
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            uploadpopwindow.setOutsideTouchable(true);
            uploadpopwindow.setFocusable(false);
            uploadpopwindow.getContentView().setFocusableInTouchMode(true);

            go_zhuanqian = (LinearLayout) view.findViewById(R.id.go_zhuanqian);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            setUpLoadPopImg();
            setUpLoadPopListener();
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            setUpLoadPopImg();
        }
        // 设置好参数之后再show
        if (!uploadpopwindow.isShowing()) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            uploadpopwindow.showAtLocation(this.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());

            view.startAnimation(animation);
        }
    }

    /**
     * tv_money is null until the popup has been inflated, so an early call changes nothing.
     */
    private void setUpLoadPopImg() {
        if (tv_money != null) {
            tv_money.setText(CommonConfig.today_award + "元");
        }
    }

    /**
     * Dismisses the popup before finishing so the window is not left attached to a finished
     * activity.
     */
    private void setUpLoadPopListener() {
        go_zhuanqian.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View view) {
                if (uploadpopwindow != null)
                    uploadpopwindow.dismiss();
                finish();

            }
        });
    }

    /**
     * Repositions the upload popup when the screen orientation changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In update(x, y, -1, -1), -1 keeps the current width and height. Portrait moves the popup
        // to y = 800 pixels; landscape and undefined orientations move it to 0.
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_UNDEFINED:
                if (uploadpopwindow != null) {
                    uploadpopwindow.update(0, 0, -1, -1);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (uploadpopwindow != null) {
                    uploadpopwindow.update(0, 800, -1, -1);
                }
                break;
        }
    }

    @OnClick({R.id.top_tv, R.id.install_apk, R.id.shiwan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.install_apk:
                // The label text set in refreshTaskState or downloaded decides the action: "下载"
                // downloads when details exist, "点击安装" installs, and any other label, such as
                // progress text, is ignored.
                if (proTv.getText().toString().trim()
                        .equals("下载")) {
                    if (dataBean != null)
                        OpenWork(dataBean.getApp_download_url());
                } else {
                    if (proTv.getText().toString().trim()
                            .equals("点击安装"))
                        installApk();
                }
                break;
            case R.id.shiwan_btn:
                // The trial app opens only when queryFilterAppInfo(appId) holds.
                if (queryFilterAppInfo(appId)) {
                    openAPP(appId, true);
                    // The details may not have loaded (or failed to) when the app is already installed.
                    if (dataBean != null)
                        ToastUtil.showToastCenter("深度体验该应用" + dataBean.getRequire_time() + "秒");
                }
                break;
        }
    }

    /**
     * Turns the APK_QIANDAO_UI broadcast into message BROADCAST_ACTION for the base handler to process.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message is posted to the base handler, so the work runs on the handler's thread
            // rather than in onReceive.
            Message message = handler.obtainMessage();
            message.what = BROADCAST_ACTION;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void handleBack() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(appId);

        super.handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && popPick != null && popPick.isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadDetailSuccess(QianDaoDaskDetailBean.DataBean dataBean) {
        if (dataBean != null) {
            this.dataBean = dataBean;
            timer = dataBean.getRequire_time() * 1000;
            OpenWork(dataBean.getApp_download_url(), false);
            appContent.setText("2、深度体验该应用" + dataBean.getRequire_time() + "秒");
            adapter.setData(dataBean.getAll_award());
            CommonConfig.deletedApkTip = "已删除《" + listBean.getAppName() + "》APK安装包，节省" + dataBean.getApk_size() + "MB空间";
            refreshTaskState();
        }
    }

    @Override
    public void showFailure() {
        super.showCanTake();
    }
}
