/*
 * Shows one screenshot task: it loads the task from the launch intent or saved preferences, asks
 * GaoeDetailPresenter for its details, and drives a download, install and play flow whose button
 * state refreshTaskState derives from whether the package is installed or its file is present.
 * Progress and completion arrive through the inherited downloading and downloaded hooks, each
 * reporting to the server. Playing starts MyService and opens the app; a broadcast carrying the
 * screenshot path opens an upload popup. Its submit fetches a token, uploads on a worker thread,
 * then sends the finish request via mHandler. Task data is also shared through CommonConfig
 * statics, cleared in onDestroy.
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
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AlertInfoDialog;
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
import com.android.MimiMake.dask.data.GaoeDaskDetailBean;
import com.android.MimiMake.dask.data.GaoeDaskListBean;
import com.android.MimiMake.dask.presenter.GaoeDetailPresenter;
import com.android.MimiMake.dask.view.GaoeDetailView;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.request.LedToWardRequest;
import com.android.MimiMake.service.MyService;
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

public class GaoeJieTuDaskDetail extends DaskBase implements GaoeDetailView {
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

    /**
     * Content view of the upload popup, kept so showUpLoadWindow can animate it each time it is
     * shown.
     */
    View view;
    //展示图的布局
    private ImageView cancel,jietu,shilie_tu;
    private  Button submit;
    //本地图片路径
    private String localImgUrl;
    //显示提交截图popwindow
    private PopupWindow uploadpopwindow;
    /**
     * Reused buffer for the sample image list passed to the image viewer; it is cleared before
     * each fill.
     */
    private ArrayList<String> list = new ArrayList<>();
    private MyBroadReciver reciver = null;
    /**
     * Holds one entry until loadSuccess replaces it with the URLs parsed from the task's sample
     * image field.
     */
    private String [] tuarray = new String[]{"http://p2.qhimgs4.com/t014d3e101f54b16943.jpg"};
    private GaoeDetailPresenter presenter;
    /**
     * Task summary from the list screen, set in onCreate; most server calls below check it for
     * null before using it.
     */
    GaoeDaskListBean.DataBean.ListBean listBean;
    /**
     * Details from the presenter, null until loadSuccess; the download reports and the finish call
     * wait for it.
     */
    GaoeDaskDetailBean.DataBean dataBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jietu_dask_detail);
        ButterKnife.bind(this);
        initTitleBar("任务详情");
        // The list screen passes the task under "listBean"; when the extras lack it, the copy
        // saved under this class name is read instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listBean= (GaoeDaskListBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }
        if (listBean==null){
            listBean= (GaoeDaskListBean.DataBean.ListBean) SPUtils.readProduct(this,"GaoeJieTuDaskDetail");
        }
        reciver = new MyBroadReciver();
        // registered once, till onDestroy: the screenshot arrives while the task's app is in front
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConfig.BROADCAET_RECEIVER_APPDASK_GAOE);
        filter.addAction(CommonConfig.APK_GAOEJIETU_UI);
        registerReceiver(reciver, filter);

        // Underlines the sample link text.
        tvShilie.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (presenter==null){
            presenter=new GaoeDetailPresenter(this);
        }
        if (listBean!=null){
            // Publishes the task through the CommonConfig statics; onDestroy clears them again.
            CommonConfig.gaoebean=listBean;
            appId=listBean.getAppPackge();
            CommonConfig.daskID=listBean.getTask_base_id();
            GlideImageLoader.getInstance().loadImage(this,listBean.getAppIconUrl(),imgIcon);
            appMoney.setText("+"+listBean.getAward());
            // The answer arrives in loadSuccess, which triggers the first refreshTaskState.
            presenter.getGaoeDetail(listBean.getTask_base_id(), listBean.getTask_type(), listBean.getAppPackge(),listBean.getCpId());
        }
        // Clears any pending post-play notice left from an earlier task, so refreshTaskState
        // starts with none.
        CommonConfig.gaoejietutoast=0;
    }

    @Override
    protected void downloaded() {
        // Forced to 100 whatever the last progress message showed. With isautomatic the package
        // installs at once; otherwise the label becomes the text onViewClicked matches to install
        // on tap.
        progesss1.setProgress(100);
        if (isautomatic) {
            installApk();
        } else {
            proTv.setText("点击安装");
        }
        // Reports the finished download only once details exist; the response is ignored either
        // way.
        if (listBean!=null&&dataBean!=null){
            RequestParams params=new RequestParams();
            params.put("sid",CommonConfig.getSid());
            params.put("taskBaseId",""+listBean.getTask_base_id());
            params.put("taskType",""+listBean.getTask_type());
            params.put("appPackge",""+listBean.getAppPackge());
            params.put("cpId",""+listBean.getCpId());
            params.put("taskJietuId",""+dataBean.getTaskJietuId());
            params.put("takeJietuId",""+dataBean.getTakeJietuId());
            params.put("makeIp", UtlisIP.getIPAddress(this));
            AsyHttpManger.post("/count/mark/finish/daownload/gaoe",params,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {

                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                }
            });
        }



    }


    /**
     * Guards the begin-download report so it is posted once per activity instance.
     */
    private boolean isstatisticalfirst=true;
    @Override
    protected void downloading(Message msg) {
        ApkBean apkBean = (ApkBean) msg.obj;
        // Shows current and total size as ApkBean gives them, e.g. "努力加载中 3/20".
        proTv.setText("努力加载中 " + apkBean.getCurMB() + "/" + apkBean.getTotalMB());
        progesss1.setProgress(apkBean.getProgress());
        // The flag flips only inside this check, so progress messages arriving before dataBean
        // don't use up the single report; the first message after loadSuccess sends it.
        if (listBean!=null&&dataBean!=null){
            if (isstatisticalfirst){
                isstatisticalfirst=false;
                RequestParams params=new RequestParams();
                params.put("sid",CommonConfig.getSid());
                params.put("taskBaseId",""+listBean.getTask_base_id());
                params.put("taskType",""+listBean.getTask_type());
                params.put("appPackge",""+listBean.getAppPackge());
                params.put("cpId",""+listBean.getCpId());
                params.put("taskJietuId",""+dataBean.getTaskJietuId());
                params.put("takeJietuId",""+dataBean.getTakeJietuId());
                params.put("makeIp", UtlisIP.getIPAddress(this));
                AsyHttpManger.post("/count/mark/beging/daownload/gaoe",params,new AsyncHttpResponseHandler(){
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    }
                });
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Recreates the screen from the same intent, so onCreate reloads the task from the original
     * extras.
     */
    @Override
    public void reStartActivity() {
        super.reStartActivity();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    private AlertInfoDialog alertInfoDialog;
    /**
     * Runs each time the user comes back to this stopped screen, re-checking the install state and
     * showing any pending notice.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshTaskState();
    }


    /**
     * Sets the buttons from three exclusive states checked in order: package installed (play
     * enabled, install off, shake), package file present (install enabled, labelled to install) or
     * neither (labelled download and, once details exist, the URL handed to OpenWork again). These
     * labels are the texts onViewClicked compares, so change both together. Then it consumes
     * CommonConfig.gaoejietutoast: 1 shows a toast and stops MyService, 2 shows the reminder
     * dialog; either resets it to 0 so the notice appears once.
     */
    protected void refreshTaskState() {
        // Cleared first so the shake runs only while the installed state holds.
        linerAn.clearAnimation();
        if (queryFilterAppInfo(appId)) {//判断是否安装
            proTv.setText("已安装");
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            linerAn.setAnimation(shakeAnimation);
            linerAn.startAnimation(shakeAnimation);
            shiwanBtn.setEnabled(true);
            proTv.setEnabled(false);
            installApk.setEnabled(false);
            progesss1.setVisibility(View.GONE);
            proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        } else if (isFile()) {//判断是否下载
            progesss1.setVisibility(View.GONE);
            proTv.setText("点击安装");
            proTv.setEnabled(true);
            installApk.setEnabled(true);
            shiwanBtn.setEnabled(false);
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        } else {
            installApk.setEnabled(true);
            proTv.setEnabled(false);
            shiwanBtn.setEnabled(false);
            proTv.setText("下载");
            proTv.setBackground(null);
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            progesss1.setVisibility(View.VISIBLE);
            // Disables both buttons while the download is started again automatically.
            if (dataBean!=null){
                installApk.setEnabled(false);
                shiwanBtn.setEnabled(false);
                OpenWork(dataBean.getApp_download_url());
            }
        }

        if (CommonConfig.gaoejietutoast == 1) {
            CommonConfig.gaoejietutoast = 0;
            ToastUtil.showToastCenter("任务进行中\n请点击“试玩应用”\n继续完成");
            MyService.stopService(this);
        } else if (CommonConfig.gaoejietutoast == 2) {
            CommonConfig.gaoejietutoast = 0;
            // The dialog is built once and reused; the isShowing check below keeps it from being
            // shown twice.
            if (alertInfoDialog == null) {
                alertInfoDialog = new AlertInfoDialog(this, "温馨提示");
                alertInfoDialog.setTopTextColor(this.getResources().getColor(R.color.dark_blue));
                alertInfoDialog.setDefaultMid("完成高额任务试玩部分，请继续完成便获得奖励");
                AlertInfoDialog.DefaultButtonGroup mGroup = new AlertInfoDialog.DefaultButtonGroup(this);
                mGroup.setCancelbtnText("哦也，继续赚钱");
                mGroup.setCancelbtnTextColor(getResources().getColor(R.color.dark_blue));
                mGroup.setLeftSingleButton();
                mGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                    @Override
                    public void onCancel() {
                        alertInfoDialog.dismiss();
                    }
                });
                alertInfoDialog.setCustomFooterContent(mGroup);
            }
            if (!alertInfoDialog.ishow())
                alertInfoDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try block: if any step throws, it is logged and the remaining steps inside the block
        // are skipped.
        try{
            if (popPick!=null)
                popPick.dismiss();
            if (uploadpopwindow!=null)
                uploadpopwindow.dismiss();

            CommonConfig.dataBean = null;
            CommonConfig.gaoebean = null;
            unregisterReceiver(reciver);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (mc!=null){
            mc.cancel();
        }
    }

    @Override
    public void loadSuccess(GaoeDaskDetailBean.DataBean dataBean) {
        if (dataBean!=null){
            this.dataBean=dataBean;
            CommonConfig.dataBean=this.dataBean;
            // Relies on listBean, which is non-null here because the detail request is only sent
            // when it is set.
            CommonConfig.deletedApkTip = "已删除《"+listBean.getAppName()+"》APK安装包，节省" + dataBean.getApk_size() + "MB空间";
            // Seconds to milliseconds: a required time of 30 gives 30000.
            timer=dataBean.getRequire_time()*1000;
            // The download URL goes to OpenWork as soon as the details arrive.
            OpenWork(dataBean.getApp_download_url());
            tuarray=StringTools.getImageUrls(dataBean.getSample_image());
            topTv.setVisibility(View.VISIBLE);
            // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                topTv.setText(Html.fromHtml(StringTools.getGeaoTextStyled(dataBean.getUnlock_qiandao_award()+"元"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                topTv.setText(Html.fromHtml(StringTools.getGeaoTextStyled(dataBean.getUnlock_qiandao_award()+"元")));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                appContent.setText(Html.fromHtml(dataBean.getJietuDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                appContent.setText(Html.fromHtml(dataBean.getJietuDescription()));
            }
            appDes.setText(dataBean.getJietuContent());
            // Builds the button state now that dataBean is set.
            refreshTaskState();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // update(x, y, -1, -1) moves the popup and keeps its current size: offset (0, 800) in
        // portrait, (0, 0) in landscape or undefined.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_UNDEFINED:
                if (uploadpopwindow!=null){
                    uploadpopwindow.update(0,0,-1,-1);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (uploadpopwindow!=null){
                    uploadpopwindow.update(0,800,-1,-1);
                }
                break;
        }
    }

    /**
     * Inflates the popup on first use, wiring its views and listeners once; later calls only
     * reload the two images. It is not focusable, so key events keep reaching the activity.
     */
    private void showUpLoadWindow() {
        if(uploadpopwindow==null){
            view=LayoutInflater.from(this).inflate(R.layout.pop_new_tequan_5,null);
            uploadpopwindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is what lets setOutsideTouchable dismiss the popup on outside
            // taps on older platforms.
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            uploadpopwindow.setOutsideTouchable(true);
            uploadpopwindow.setFocusable(false);
            uploadpopwindow.getContentView().setFocusableInTouchMode(true);
            shilie_tu = (ImageView) view.findViewById(R.id.shilie_tu);
            jietu = (ImageView) view.findViewById(R.id.jietu);
            cancel= (ImageView) view.findViewById(R.id.cancel);
            submit = (Button) view.findViewById(R.id.submit);
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            setUpLoadPopImg();
            setUpLoadPopListener();
        }else {
            setUpLoadPopImg();
        }
        if (!uploadpopwindow.isShowing()) {
            // Slides the content up from one full height below its place to its final position
            // over 400 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.0f);
            uploadpopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(animation);
        }
    }

    /**
     * Shows the first sample image beside the captured screenshot; the screenshot is skipped while
     * localImgUrl is empty, and the null checks cover calls made before the popup exists.
     */
    private void setUpLoadPopImg() {
        if (shilie_tu!=null&&tuarray.length>0)
            GlideImageLoader.getInstance().loadImage(this,tuarray[0],shilie_tu);
        if (jietu!=null)
            if (!StringTools.isEmpty(localImgUrl))
                GlideImageLoader.getInstance().loadFile(this,localImgUrl,jietu);
    }

    private void setUpLoadPopListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uploadpopwindow!=null)
                    uploadpopwindow.dismiss();
            }
        });
        // Submit first fetches an upload token, taking the whole response body as the token text;
        // the loading indicator stays up through the upload and the finish request.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestLoadingDialog.getInstance().showLoading(true,0,-1);
                AsyHttpManger.post("/task/qiniu/uptoken", new RequestParams(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        if (bytes!=null){
                            token=new String(bytes);
                            uploadImgQiNiu();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Only a token failure closes the loading here; later failures close it in
                        // mHandler or LedToShiwanAward.
                        RequestLoadingDialog.getInstance().dismissLoading();
                    }
                });
            }
        });
    }

    @OnClick({R.id.top_tv,R.id.install_apk,R.id.shiwan_btn, R.id.tv_shilie})
    public void onViewClicked(View view) {
        // top_tv is bound to this method but has no case below, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.install_apk:
                // The action follows the label set by refreshTaskState or downloaded: "下载"
                // restarts the download, "点击安装" installs; a progress or "已安装" label makes the tap
                // do nothing.
                if (proTv.getText().toString().trim().equals("下载")) {
                    if (dataBean!=null){
                        OpenWork(dataBean.getApp_download_url());
                    }
                } else if (proTv.getText().toString().trim().equals("点击安装")) {
                    installApk();
                }
                break;
            case R.id.shiwan_btn:
                startDask();
                break;
            case  R.id.tv_shilie:
                list.clear();
                // Copies the current sample URLs so the viewer gets an ArrayList, opened at index
                // 0.
                for (int i = 0; i < tuarray.length; i++) {
                    list.add(tuarray[i]);
                }
                imageBrowser(0, list);
                break;
        }
    }

    /**
     * 开始任务
     */
    private void startDask() {
        // Does nothing unless the package is installed. A true entry for this task in
        // timeOverTasks cuts timer to 1000 ms; otherwise the value set in loadSuccess stands.
        if(queryFilterAppInfo(appId)){
            if (CommonConfig.timeOverTasks.get(CommonConfig.daskID)!=null&&CommonConfig.timeOverTasks.get(CommonConfig.daskID)) {
                timer=1000;
            }
            turnService();
            openAPP(appId,false);
            ToastUtil.showToastCenter("请按任务要求截图");
        }
    }

    @Override
    protected void handleBack() {
        // Asks the system to kill the task's package if it is in the background before leaving.
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(appId);
        super.handleBack();
    }


    @Override
    public void showFailure() {

    }

    /**
     * Handles two actions. The UI action is forwarded to the inherited handler as
     * BROADCAST_ACTION; the other carries the screenshot path in the "count" extra. A non-empty
     * path opens or refreshes the upload popup, and once it is showing, MyService is stopped and
     * its start time reset. Runs on the main thread, so it may touch views directly.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CommonConfig.APK_GAOEJIETU_UI)) {
                Message message=handler.obtainMessage();
                message.what=BROADCAST_ACTION;
                handler.sendMessage(message);
            }else if (intent.getAction().equals(CommonConfig.BROADCAET_RECEIVER_APPDASK_GAOE)) {
                LogMgr.error("我过来了");
                // Closes the reminder dialog before the upload popup opens.
                if (alertInfoDialog!=null&&alertInfoDialog.ishow()){
                    alertInfoDialog.dismiss();
                }
                localImgUrl=intent.getStringExtra("count");
                if (!StringTools.isEmpty(localImgUrl)){
                    showUpLoadWindow();
                }
                if (uploadpopwindow!=null&&uploadpopwindow.isShowing()){
                    MyService.stopService(GaoeJieTuDaskDetail.this);
                    MyService.resetStartTime();
                }
            }
        }
    }


    /**
     * Opens the pager at the given index with the URL list under "image_urls".
     */
    protected void imageBrowser(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * The flag is set before the start request, so it is already true when the service runs.
     */
    private void turnService() {
        CommonConfig.isStartGaoeMyseervice = true;
        Intent intent = new Intent(this, MyService.class);
        startService(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows back while popPick is showing, so back doesn't close the screen underneath it.
        if(keyCode== KeyEvent.KEYCODE_BACK && popPick!=null && popPick.isShowing()){
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    /**
     * Upload token from the server, filled by the submit handler right before uploadImgQiNiu runs.
     */
    String token = "";

    /**
     * Runs the put on a new thread and reports back only through mHandler: 819 signals success
     * after uploadUrl_1 is set, 820 carries the failing status code in obj.
     */
    private void uploadImgQiNiu() {
        new Thread() {
            @Override
            public void run() {
                UploadOptions opt = new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                    }
                }, null);
                String keyName = CommonConfig.getQiniuImgName(listBean.getTask_base_id(), 0);
                getUploadManager().put(localImgUrl, keyName, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // Public URL of the stored image, read later by LedToShiwanAward.
                            uploadUrl_1=CommonConfig.QINIU_URL + key;
                            mHandler.sendEmptyMessage(819);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 820;
                            msg.obj = info.statusCode;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, opt);
            }
        }.start();
    }

    private String uploadUrl_1;
    /**
     * Created with the activity on the main thread, so its messages run there and may update views
     * and toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 819:
                    if (listBean!=null&&dataBean!=null)
                        LedToShiwanAward(listBean.getTask_base_id(),listBean.getTask_type()
                                ,listBean.getAppPackge(),listBean.getCpId(),dataBean.getTaskJietuId()
                                ,dataBean.getTakeJietuId());
                    break;
                case 820:
                    int code = (int) msg.obj;
                    // Status 614 gets its own message; any other failure shows the generic one.
                    if (code == 614) {
                        ToastUtil.showToast("已存在上传的图片");
                    } else {
                        ToastUtil.showToast("上传七牛失败");
                    }
                    RequestLoadingDialog.getInstance().dismissLoading();
                    break;
            }
        }
    };

    /**
     * Sends the finish request with the uploaded image URL and closes the loading started by
     * submit in every outcome. Status 200 dismisses the popup, confirms and closes the screen; any
     * other status or an error keeps the popup so the user can submit again.
     */
    public void LedToShiwanAward(int taskBaseId, int taskType, String appPackge, int cpId, int taskJietuId, int takeJietuId) {
        LedToWardRequest toWardRequest = new LedToWardRequest();
        toWardRequest.API_ID = "/task/finish/taketask/gaoe";
        toWardRequest.sid = CommonConfig.getSid();
        toWardRequest.taskBaseId = "" + taskBaseId;
        toWardRequest.taskType = "" + taskType;
        toWardRequest.appPackge = appPackge;
        toWardRequest.cpId = "" + cpId;
        toWardRequest.taskJietuId = "" + taskJietuId;
        toWardRequest.takeJietuId = "" + takeJietuId;
        toWardRequest.commitpic_1 = uploadUrl_1;
        toWardRequest.makeIp =UtlisIP.getIPAddress(this);
        toWardRequest.sign = null;
        toWardRequest.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean response) {
                RequestLoadingDialog.getInstance().dismissLoading();
                if (response!=null&&response.getStatus()==200){
                    if(uploadpopwindow!=null)
                        uploadpopwindow.dismiss();
                    ToastUtil.showToast("成功提交截图，请等待审核");
                    finish();
                }else {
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
}
