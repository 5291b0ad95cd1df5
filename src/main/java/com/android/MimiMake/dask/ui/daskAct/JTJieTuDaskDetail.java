/*
 * Shows one screenshot task and runs it from download to submission. It takes the task entry from
 * the launching intent or a saved copy, asks JietuDetailPresenter for details, and when
 * loadSuccess delivers them it starts the download through the base class and sets the download,
 * install and play controls with refreshTaskState. Pressing the play button starts MyService1 and
 * opens the task's app, and a broadcast carrying a local image path then opens an upload popup.
 * Submitting fetches an upload token, uploads the image to Qiniu on a worker thread, and mHandler
 * brings the result back to the main thread. There LedToShiwanAward reports the task ids with the
 * image URL and finishes the activity on status 200.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.Utlis.GlideImageLoader;
import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RequestLoadingDialog;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.ApkBean;
import com.android.MimiMake.dask.data.JietuDaskDetailBean;
import com.android.MimiMake.dask.data.JietuDaskListBean;
import com.android.MimiMake.dask.presenter.JietuDetailPresenter;
import com.android.MimiMake.dask.view.JietuDetailView;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.request.LedToWardRequest;
import com.android.MimiMake.service.MyService1;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.widget.popwidget.ImagePagerActivity;
import com.android.base.net.AsyHttpManger;
import com.android.base.utils.LogMgr;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * appId, isautomatic, timer, mc, popPick, handler and BROADCAST_ACTION are not declared in this
 * class and are inherited, as are OpenWork, installApk(), queryFilterAppInfo, isFile, openAPP and
 * getUploadManager.
 */
public class JTJieTuDaskDetail extends DaskBase implements JietuDetailView {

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
    @Bind(R.id.tv_shilie)
    TextView tvShilie;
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
    @Bind(R.id.liner_an)
    LinearLayout linerAn;

    private JietuDetailPresenter presenter;
    /**
     * Task entry whose ids drive the detail request, the upload key and the final report. The
     * detail request is skipped while it is null.
     */
    JietuDaskListBean.DataBean.ListBean listBean;
    View view;
    private ImageView shilie_tu, jietu;
    private Button submit;
    private ImageView cancel;
    private PopupWindow uploadpopwindow;
    /**
     * Scratch list that is refilled from tuarray on each sample-image tap before being handed to
     * the image viewer.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private MyBroadReciver reciver = null;

    /**
     * Set from the "count" extra of the screenshot broadcast. Both the popup preview and the Qiniu
     * upload read this path.
     */
    private String localImgUrl;
    private String uploadUrl_1;//上传的截图的地址
    /**
     * Starts with one entry and is replaced in loadSuccess by the URLs parsed from sample_image.
     * The popup preview shows only index 0.
     */
    private String[] tuarray = {"http://p2.qhimgs4.com/t014d3e101f54b16943.jpg"};

    /**
     * Null until loadSuccess. refreshTaskState and the install_apk click call OpenWork only once
     * it is set.
     */
    JietuDaskDetailBean.DataBean dataBean;
    /**
     * Raw body of the /task/qiniu/uptoken response. It is written in the HTTP callback just before
     * uploadImgQiNiu starts the thread that reads it.
     */
    String token = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jietu_dask_detail);
        ButterKnife.bind(this);

        initTitleBar("任务详情");

        topTv.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The Serializable extra is tried first. If the bundle is missing or holds no entry,
            // the copy read by SPUtils under the "JTJieTuDaskDetail" key is used instead.
            listBean = (JietuDaskListBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }

        if(listBean==null){
            listBean = (JietuDaskListBean.DataBean.ListBean) SPUtils.readProduct(this,"JTJieTuDaskDetail");
        }

        reciver = new MyBroadReciver();
        // registered once, till onDestroy: the screenshot arrives while the task's app is in front
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonConfig.BROADCAET_RECEIVER_APPDASK_JIETU);
        intentFilter.addAction(CommonConfig.APK_JTJIETU_UI);
        registerReceiver(reciver, intentFilter);
        // Underlines the sample-image link text. Tapping it opens the viewer with tuarray.
        tvShilie.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (presenter == null) {
            presenter = new JietuDetailPresenter(this);
        }
        // Without a task entry no detail request is sent, so loadSuccess never runs and dataBean
        // stays null.
        if (listBean != null) {
            appId = listBean.getAppPackge();
            appDes.setText(listBean.getJietuContent());

            GlideImageLoader.getInstance().loadImage(this, listBean.getAppIconUrl(), imgIcon);
            appMoney.setText("+" + listBean.getAward());
            presenter.getJietuDetail(listBean.getTask_base_id(), listBean.getTake_jietu_id(), listBean.getTask_jietu_id(), listBean.getJietu_order());
        }
    }

    @Override
    protected void downloaded() {
        // The bar is forced to 100 on completion. With isautomatic set, the install starts at
        // once; otherwise the label becomes the exact text that onViewClicked matches before
        // calling installApk().
        progesss1.setProgress(100);
        if (isautomatic) {
            installApk();
        } else {
            proTv.setText("点击安装");
        }
    }

    @Override
    protected void downloading(Message msg) {
        // msg.obj is cast to ApkBean, so whatever posts this message must put an ApkBean there.
        ApkBean apkBean = (ApkBean) msg.obj;
        proTv.setText("努力加载中 " + apkBean.getCurMB() + "/" + apkBean.getTotalMB());
        progesss1.setProgress(apkBean.getProgress());
    }

    /**
     * Puts the controls into one of three states, checked in this order. If
     * queryFilterAppInfo(appId) holds, only the play button is enabled and linerAn shakes.
     * Otherwise, if isFile() holds, install is enabled. Failing both, the download label is shown
     * and, once dataBean exists, OpenWork is called again with both buttons disabled. This runs
     * from loadSuccess and on every onRestart.
     */
    protected void refreshTaskState() {

        // Stops a shake left from an earlier call, so the animation runs only while the installed
        // branch is taken.
        linerAn.clearAnimation();
        if (queryFilterAppInfo(appId)) {

            proTv.setText("已安装");
            Animation animation= AnimationUtils.loadAnimation(this, R.anim.shake);
            linerAn.setAnimation(animation);
            linerAn.startAnimation(animation);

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
            proTv.setEnabled(false);
            installApk.setEnabled(true);
            shiwanBtn.setEnabled(false);
            proTv.setBackground(null);
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            progesss1.setVisibility(View.VISIBLE);
            // Before loadSuccess there is no URL, so this branch only resets the labels.
            // Afterwards it restarts the download and blocks both buttons while it runs.
            if (dataBean != null) {
                installApk.setEnabled(false);
                shiwanBtn.setEnabled(false);
                OpenWork(dataBean.getApp_download_url());
            }
        }

        // CommonConfig.jietutoast acts as a one-shot flag. It is cleared before the toast, so the
        // reminder and the MyService1 stop happen once each time it is set to 1.
        if (CommonConfig.jietutoast == 1) {
            CommonConfig.jietutoast = 0;
            ToastUtil.showToastCenter("任务进行时，请\n点击“试玩应用”\n继续完成");
            Intent intent = new Intent(this, MyService1.class);
            stopService(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs each time the stopped activity comes back, for example from the installer
        // or the task's app, so the app and file checks are repeated there.
        refreshTaskState();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver registered in onCreate is released here, and both popups and mc are closed.
        // All steps share one try, so an exception from one skips the steps after it.
        try {
            unregisterReceiver(reciver);
            if (mc != null) {
                mc.cancel();
            }

            if (popPick != null) {
                popPick.dismiss();
            }

            if(uploadpopwindow!=null){
                uploadpopwindow.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * top_tv is bound here but has no case, so its clicks do nothing. It is also hidden in
     * onCreate.
     */
    @OnClick({R.id.top_tv, R.id.install_apk, R.id.shiwan_btn, R.id.tv_shilie})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.install_apk:

                // The action is chosen from proTv's current label, which downloaded() and
                // refreshTaskState set. The download label restarts OpenWork once dataBean exists,
                // the install label calls installApk(), and any other label, such as the installed
                // one, does nothing.
                if (proTv.getText().toString().trim().equals("下载")) {
                    if (dataBean != null) {
                        OpenWork(dataBean.getApp_download_url());
                    }
                } else if (proTv.getText().toString().trim().equals("点击安装")) {
                    installApk();
                }
                break;

            case R.id.shiwan_btn:

                startDask();
                break;

            case R.id.tv_shilie:

                // The list is rebuilt from tuarray on each tap, so the viewer always opens on the
                // first of the latest sample URLs.
                list.clear();
                for (int i = 0; i < tuarray.length; i++) {
                    list.add(tuarray[i]);
                }
                imageBrowser(0, list);
                break;
        }
    }

    private void startDask() {
        // Nothing happens unless queryFilterAppInfo(appId) holds. The service flag is set and
        // MyService1 is started before the task's app is opened.
        if (queryFilterAppInfo(appId)) {
            turnService();
            openAPP(appId, false);
        }
    }

    @Override
    public void loadSuccess(JietuDaskDetailBean.DataBean bean) {

        // A null bean is ignored, and the screen keeps its download-state defaults.
        if (bean != null) {
            // dataBean is stored before refreshTaskState runs, so that method's download branch
            // has the URL.
            dataBean = bean;
            timer = 1000;
            OpenWork(bean.getApp_download_url());
            tuarray = StringTools.getImageUrls(bean.getSample_image());
            // The message is built from the app name and bean.getApk_size() and is kept in the
            // static CommonConfig.deletedApkTip.
            CommonConfig.deletedApkTip = "已删除《" + listBean.getAppName() + "》APK安装包，节省" + bean.getApk_size() + "MB空间";
            // The one-argument Html.fromHtml is deprecated from API 24 (N) on. The two-argument
            // form with FROM_HTML_MODE_LEGACY gives the same legacy parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                appContent.setText(Html.fromHtml(bean.getJietuDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                appContent.setText(Html.fromHtml(bean.getJietuDescription()));
            }

            refreshTaskState();

        }
    }

    @Override
    public void showFailure() {

    }

    @Override
    protected void handleBack() {
        // Before leaving, the system is asked to kill the task app's background processes.
        // killBackgroundProcesses does nothing to a process in the foreground and needs the
        // KILL_BACKGROUND_PROCESSES permission.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(appId);
        super.handleBack();
    }


    protected void imageBrowser(int position, ArrayList<String> urls) {
        // ImagePagerActivity reads the list under "image_urls" and the start position under
        // "image_index".
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void turnService() {
        // The static flag is set before startService, so it is already true when the service
        // starts.
        CommonConfig.isStartJietuMyseervice = true;
        Intent intent = new Intent(this, MyService1.class);
        startService(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while popPick is showing, so the activity stays open and popPick is not
        // dismissed by back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popPick != null && popPick.isShowing()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for configuration changes the activity handles itself. update with -1
        // width and height keeps the popup's size and moves only its position, to y 0 in landscape
        // or undefined orientation and y 800 pixels in portrait.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_UNDEFINED:

                if (uploadpopwindow!= null) {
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




    /**
     * Builds the popup once and then reuses it. The first call inflates the layout, finds its four
     * views and wires the listeners, while later calls only reload the images so the newest
     * localImgUrl is shown. The slide-up from one view height below to its place runs over 400 ms
     * only when the popup is not already showing.
     */
    private void showUpLoadWindow() {
        if (uploadpopwindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.pop_new_tequan_5, null);
            uploadpopwindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            uploadpopwindow.setOutsideTouchable(true);
            // A non-focusable popup leaves key events to the activity, so back reaches onKeyDown
            // instead of closing the popup.
            uploadpopwindow.setFocusable(false);
            uploadpopwindow.getContentView().setFocusableInTouchMode(true);

            shilie_tu = (ImageView) view.findViewById(R.id.shilie_tu);
            jietu = (ImageView) view.findViewById(R.id.jietu);
            cancel = (ImageView) view.findViewById(R.id.cancel);
            submit = (Button) view.findViewById(R.id.submit);

            setUpLoadPopImg();
            setUpLoadPopListener();

            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            setUpLoadPopImg();
        }
        if (!uploadpopwindow.isShowing()) {
            TranslateAnimation slidUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            uploadpopwindow.showAtLocation(JTJieTuDaskDetail.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            slidUp.setDuration(400);
            slidUp.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(slidUp);
        }
    }


    private void setUpLoadPopImg() {
        // Both image views are null until the popup is first inflated, and tuarray can be empty
        // after parsing, so each load is guarded.
        if (shilie_tu != null && tuarray.length > 0) {
            GlideImageLoader.getInstance().loadImage(this, tuarray[0], shilie_tu);
        }
        if (jietu != null && !StringTools.isEmpty(localImgUrl)) {
            GlideImageLoader.getInstance().loadFile(this, localImgUrl, jietu);
        }
    }

    private void setUpLoadPopListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadpopwindow != null) {
                    uploadpopwindow.dismiss();
                }
            }
        });
        // The loading dialog shown here stays up across the token request, the upload and the
        // report. The token failure path, the upload failure case in mHandler and both report
        // callbacks each dismiss it.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestLoadingDialog.getInstance().showLoading(true, 0L, -1L);
                AsyHttpManger.post("/task/qiniu/uptoken", new RequestParams(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        token = new String(responseBody);
                        uploadImgQiNiu();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        RequestLoadingDialog.getInstance().dismissLoading();

                    }
                });
            }
        });
    }

    /**
     * The int ids are turned into strings with + "", and commitpic_1 takes the Qiniu URL set when
     * the upload succeeded. Status 200 closes the popup and finishes the activity. Any other
     * status leaves the popup open so the same screenshot can be sent again.
     */
    public void LedToShiwanAward(int take_jietu_id, int task_jietu_id, int task_base_id, int jietu_order) {
        LedToWardRequest request = new LedToWardRequest();
        request.API_ID = "/task/finish/taketask/jietu";
        request.sid = CommonConfig.getSid();
        request.taskBaseId = task_base_id + "";
        request.jietuOrder = jietu_order + "";
        request.taskJietuId = task_jietu_id + "";
        request.takeJietuId = take_jietu_id + "";
        request.commitpic_1 = uploadUrl_1 + "";
        request.makeIp = UtlisIP.getIPAddress(this);
        request.sign = "null";
        request.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean response) {
                RequestLoadingDialog.getInstance().dismissLoading();
                if (response != null && response.getStatus() == 200) {
                    if (uploadpopwindow != null) {
                        uploadpopwindow.dismiss();
                    }
                    ToastUtil.showToast("成功提交截图，请等待审核");
                    finish();
                } else {
                    ToastUtil.showToast("提交失败，请重新提交！");
                }
            }

            @Override
            public void onError() {
                RequestLoadingDialog.getInstance().dismissLoading();
                ToastUtil.showToast("提交失败，请重新提交！");
            }
        });
    }

    /**
     * Two actions come in here. APK_JTJIETU_UI is forwarded to the inherited handler as
     * BROADCAST_ACTION, and any other registered action is treated as a screenshot carrying its
     * local path in "count".
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(CommonConfig.APK_JTJIETU_UI)) {
                Message msg = handler.obtainMessage();
                msg.what = BROADCAST_ACTION;
                handler.sendMessage(msg);
            } else {
                LogMgr.error("我过来了");
                localImgUrl = intent.getStringExtra("count");
                if (!StringTools.isEmpty(  localImgUrl)) {
                    showUpLoadWindow();
                }
                // MyService1 is stopped only once the popup is actually showing, so an empty path
                // leaves the service running.
                if (uploadpopwindow != null&&uploadpopwindow.isShowing()) {
                    Intent serviceIntent = new Intent(JTJieTuDaskDetail.this, MyService1.class);
                    stopService(serviceIntent);
                }
            }

        }
    }

    /**
     * Runs the upload on a new thread. The completion result is posted to mHandler, which was
     * created with the activity, so the toasts and the report request run on the main thread.
     */
    private void uploadImgQiNiu() {
        new Thread() {
            @Override
            public void run() {
                UploadOptions opt = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {

                            }
                        }, null);
                final String key = CommonConfig.getQiniuImgName(listBean.getTask_base_id(), 0);//获取上传的名字
                getUploadManager().put(localImgUrl, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The public URL is the QINIU_URL prefix joined to the same key used
                            // for the upload.
                            uploadUrl_1 = CommonConfig.QINIU_URL + key;
                            mHandler.sendEmptyMessage(819);
                        } else {
                            Message message = Message.obtain();
                            message.what = 820;//上传失败
                            // The status code is boxed as an Integer here and unboxed by the cast
                            // in case 820.
                            message.obj = info.statusCode;
                            mHandler.sendMessage(message);
                        }
                    }
                }, opt);
            }
        }.start();
    }

    /**
     * Case 819 sends the report and leaves the loading dialog to the report callbacks. Case 820
     * dismisses the dialog itself, with a separate toast for status 614.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 819://上传成功
                    if (listBean != null) {//上传截图给后台审核
                        LedToShiwanAward(listBean.getTake_jietu_id(), listBean.getTask_jietu_id(), listBean.getTask_base_id(), listBean.getJietu_order());
                    }
                    break;
                case 820://上传失败
                    int code = (int) message.obj;
                    if (code == 614) ToastUtil.showToast("已存在上传的图片");
                    else ToastUtil.showToast("上传七牛失败");
                    RequestLoadingDialog.getInstance().dismissLoading();
                    break;
            }
        }
    };
}
