/*
 * A screen for one screenshot task: it reads a listBean from the intent extras, asks the presenter
 * for the task detail, and receives that detail in loadSuccess. Inherited download and install
 * helpers (OpenWork, queryFilterAppInfo, isFile, installApk) drive the button states that
 * refreshTaskState sets, and onViewClicked dispatches on the label those states leave on proTv.
 * Submitting works through a popup in which the user picks one image per sample slot. Submit
 * validates the form, fetches an upload token, uploads every path in dataList on its own thread,
 * and once all have succeeded posts message 819, which sends the collected image URLs with the
 * task ids. The slot flags, dataList, upimg_key_list and uptoken are shared across these steps and
 * must be set in that order.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.Utlis.BitmapUtil;
import android.Utlis.GlideImageLoader;
import android.Utlis.PathUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HousingClickListener;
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
import com.android.MimiMake.dask.widget.URLImageParser;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.request.LedToWardRequest;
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

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.Header;
import org.json.JSONObject;

//截图任务截图类型详情
public class JietuPhotoDaskDetail extends DaskBase implements JietuDetailView {
    @Bind(R.id.top_tv)
    TextView topTv;
    @Bind(R.id.progesss1)
    ProgressBar progesss1;
    @Bind(R.id.pro_tv)
    TextView proTv;
    /**
     * Clickable frame around proTv; what a click does depends on the text proTv shows at that
     * moment.
     */
    @Bind(R.id.install_apk)
    FrameLayout installApk;
    @Bind(R.id.shiwan_btn)
    Button shiwanBtn;
    /**
     * Serves as the anchor view when the upload popup is shown.
     */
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
    /**
     * Gets the shake animation once the app is detected as installed.
     */
    @Bind(R.id.liner_an)
    LinearLayout linerAn;

    /**
     * Stays null until loadSuccess, and several branches check it before using detail fields.
     */
    JietuDaskDetailBean.DataBean dataBean;
    /**
     * Filled from the intent extra "listBean"; loadSuccess and uploadQiniuImg read it directly, so
     * they rely on that extra having been present.
     */
    JietuDaskListBean.DataBean.ListBean listBean;

    /**
     * Scratch list, rebuilt from tuarray each time the sample images are opened.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Sample image URLs parsed in loadSuccess; before that it is empty, so opening the samples
     * passes an empty list.
     */
    private String[] tuarray = new String[0];
    /**
     * Number of sample images, which decides how many upload slot rows stay visible; for example 2
     * URLs give 2 and the third row is hidden.
     */
    private int tupiannum = 1;
    private JietuDetailPresenter presenter;

    /**
     * Built with no looper argument, so it runs on the thread that constructs the activity, and
     * upload threads use it to return results to that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the last successful upload; it posts the completion request with the ids
                // from listBean.
                case 819:
                    if(listBean!=null)
                    LedToShiwanAward(listBean.getTake_jietu_id(),listBean.getTask_jietu_id(),listBean.getTask_base_id(),listBean.getJietu_order());
                    break;
                case 820:
                    // The message carries the upload's status code boxed as an Integer, which this
                    // cast unboxes.
                    int code = (int) msg.obj;
                    if (code == 614) {
                        ToastUtil.showToast("已存在上传的图片");
                    } else {
                        ToastUtil.showToast("上传七牛失败");
                    }

                    // Either failure toast ends the loading dialog that submit opened, so the user
                    // can try again.
                    RequestLoadingDialog.getInstance().dismissLoading();
                    break;
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MyBroadReciver reciver = null;

    /**
     * Order matters: views are bound before listBean fills them, and the presenter exists before
     * getJietuDetail is called. The appId set here is what refreshTaskState checks for installation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.jietu_photo_dask_detail);
        ButterKnife.bind(this);
        this.initTitleBar("任务详情");

        // The extras may be absent, in which case listBean stays null and the detail request is
        // never made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listBean = (JietuDaskListBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }

        // Created only once, even if onCreate runs again on the same instance.
        if (presenter==null)
        presenter = new JietuDetailPresenter(this);
        if (listBean != null) {
            appId = listBean.getAppPackge();
            appDes.setText(listBean.getJietuContent());
            GlideImageLoader.getInstance().loadImage(this,listBean.getAppIconUrl(),imgIcon);
            appMoney.setText("+" + listBean.getAward());
        // The response comes back through loadSuccess, which stores dataBean and refreshes the
        // button state.
        presenter.getJietuDetail(listBean.getTask_base_id(),listBean.getTake_jietu_id(),listBean.getTask_jietu_id(),listBean.getJietu_order());
        }

        // setFlags replaces the whole flag set of the paint, leaving only the underline flag.
        tvShilie.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        topTv.setVisibility(View.GONE);

        tvShow.setVisibility(View.GONE);
        reciver = new MyBroadReciver();
        IntentFilter filter = new IntentFilter();
        // Broadcasts with this action reach MyBroadReciver, which forwards them to the inherited
        // handler.
        filter.addAction(CommonConfig.APK_JTPHONE_UI);
        registerReceiver(reciver, filter);
    }

    //图片弹窗
    private String imgurl="";
    /**
     * On confirm, the image at imgurl is fetched as a bitmap and saved under the MIMI folder of
     * external storage, with the current time in milliseconds as the file name; an empty imgurl or
     * a null bitmap saves nothing.
     */
    public void showPopMenu() {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "提示");
        dialog.setDefaultMid("是否保存该图片到您的手机相册?");
        dialog.settitle(false);
        AlertInfoDialog.DefaultButtonGroup btnGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        btnGroup.setConfirmBtnText("是");
        btnGroup.setCancelbtnText("否");
        btnGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (!StringTools.isEmpty(imgurl)) {
                    Bitmap bitmap = BitmapUtil.url2bitmap(imgurl);
                    if (bitmap != null)
                        BitmapUtil.saveImageToGallery(JietuPhotoDaskDetail.this,
                                bitmap, Environment.getExternalStorageDirectory() + "/MIMI/", System.currentTimeMillis() + ".jpg");
                }
            }
        });
        btnGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(btnGroup);
        dialog.show();
    }

    //下载完成回调
    @Override
    protected void downloaded() {
        // With isautomatic set, installation starts at once; otherwise the label becomes "点击安装",
        // which onViewClicked maps to installApk.
        progesss1.setProgress(100);
        if (isautomatic) {
            installApk();
        } else {
            proTv.setText("点击安装");
        }
    }

    //下载中回调
    @Override
    protected void downloading(Message msg) {
        // The message object is an ApkBean; the label shows current over total MB while the bar
        // follows its progress value.
        ApkBean apkBean = (ApkBean) msg.obj;
        proTv.setText("努力加载中 " + apkBean.getCurMB() + "/" + apkBean.getTotalMB());
        progesss1.setProgress(apkBean.getProgress());
    }

    //重启当前页面回调
    @Override
    public void reStartActivity() {
        // Finishing and then restarting with the same intent reloads the page with the same
        // listBean extra.
        super.reStartActivity();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // All cleanup steps share one try, so an exception in an earlier step skips the later
        // ones, unregistering the receiver among them.
        super.onDestroy();
        try {
            if (mc != null) {
                mc.cancel();
            }
            if (uploadpopwindow != null)
                uploadpopwindow.dismiss();
            unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // refreshTaskState is not the lifecycle onResume. It runs only from here and
        // from loadSuccess, so install state is refreshed on return to the page and after the
        // detail loads.
        refreshTaskState();
    }

    /**
     * Picks one of three states: app installed, APK file present but not installed, or neither,
     * and sets the proTv label, which onViewClicked later reads.
     */
    protected void refreshTaskState() {
        super.onResume();
        //清除已安装跳动动画
        linerAn.clearAnimation();
        // Installed: only the submit button is enabled, and its click opens the upload popup.
        if (queryFilterAppInfo(appId)) {
            proTv.setText("已安装");
            Animation anim = AnimationUtils.loadAnimation(JietuPhotoDaskDetail.this, R.anim.shake);
            linerAn.setAnimation(anim);
            linerAn.startAnimation(anim);
            shiwanBtn.setEnabled(true);
            proTv.setEnabled(false);
            installApk.setEnabled(false);

            progesss1.setVisibility(View.GONE);

            proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        } else {
            // The APK file exists: the label "点击安装" lets the install frame start installation,
            // while submitting stays disabled.
            if (isFile()) {
                progesss1.setVisibility(View.GONE);
                proTv.setText("点击安装");
                proTv.setEnabled(true);
                installApk.setEnabled(true);
                shiwanBtn.setEnabled(false);
                if (isautomatic) {
                    //此处不用处理
                }
                shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));
                proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
            } else {
                // Neither installed nor downloaded: the label "下载" makes a tap on the install
                // frame call OpenWork, but only once dataBean is loaded.
                installApk.setEnabled(true);
                proTv.setEnabled(false);
                shiwanBtn.setEnabled(false);
                proTv.setText("下载");
                proTv.setBackground(null);
                shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_03));

                progesss1.setVisibility(View.VISIBLE);
                // Once the detail is loaded, the download URL goes to OpenWork straight away and
                // both buttons are disabled until the inherited callbacks report progress.
                if (dataBean != null) {
                    installApk.setEnabled(false);
                    shiwanBtn.setEnabled(false);
                    OpenWork(dataBean.getApp_download_url());
                }
            }
        }
    }

    /**
     * Only forwards what=BROADCAST_ACTION to the inherited handler; no work is done in onReceive itself.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This is the inherited handler, not mHandler, so BROADCAST_ACTION is handled outside
            // this class.
            Message message = handler.obtainMessage();
            message.what = BROADCAST_ACTION;
            handler.sendMessage(message);
        }
    }


    @Override
    public void loadSuccess(JietuDaskDetailBean.DataBean dataBean) {
        // A null detail changes nothing, leaving the page as onCreate set it.
        if (dataBean != null) {
            this.dataBean = dataBean;
            timer = 1000;
            // The download URL goes to the inherited OpenWork as soon as the detail arrives.
            OpenWork(dataBean.getApp_download_url());
            // For example, a getImageUrls result with three URLs gives tupiannum 3, and all three
            // upload slot rows stay visible.
            tuarray = StringTools.getImageUrls(dataBean.getSample_image());
            tupiannum = tuarray.length;
            // The tip is stored in a static CommonConfig field, so it outlives this page and holds
            // the last loaded task's name and APK size.
            CommonConfig.deletedApkTip = "已删除" + "《" + listBean.getAppName() + "》" + "APK安装包，节省" + dataBean.getApk_size() + "MB" + "空间";
            // The toufang content takes priority over the screenshot description, and only the
            // toufang content is parsed with URLImageParser so that inline images load into
            // appContent.
            if (!StringTools.isEmpty(dataBean.getToufangContent())) {
                textHtmlClick(this, appContent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Spanned spanned = Html.fromHtml(dataBean.getToufangContent(),
                            Html.FROM_HTML_MODE_COMPACT, new URLImageParser(this, appContent), null);
                    appContent.setText(spanned);
                } else {
                    Spanned spanned = Html.fromHtml(dataBean.getToufangContent(), new URLImageParser(this, appContent), null);
                    appContent.setText(spanned);
                }
            } else {
                if (!StringTools.isEmpty(dataBean.getJietuDescription())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // API 24 and later need the flags overload; older versions use the
                        // single-argument fromHtml.
                        appContent.setText(Html.fromHtml(dataBean.getJietuDescription(),Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        appContent.setText(Html.fromHtml(dataBean.getJietuDescription()));
                    }
                }
            }

            // Runs after dataBean is set, so the download branch of refreshTaskState can use the
            // download URL.
            refreshTaskState();
        }
    }

    /**
     * Failures leave the page exactly as onCreate left it.
     */
    @Override
    public void showFailure() {

    }


    /**
     * Handled in onActivityResult; selectImg uses the other code, 200.
     */
    private static final int REQUEST_CODE_PHOTO = 801;//拍照
    protected static final int REQUEST_CODE_SELECT_HOUSE_IMAGE = 200;
    /**
     * The last selection, passed back to the selector as its preselection.
     */
    private ArrayList<String> mSelectPath;

    /**
     * Dispatch goes by the visible label, so "下载" and "点击安装" must stay in step with refreshTaskState and
     * downloaded. Any other label, such as "已安装", makes the click do nothing. top_tv has no case
     * and is ignored.
     */
    @OnClick({R.id.install_apk, R.id.shiwan_btn, R.id.tv_shilie,R.id.top_tv})
    public void onViewClicked(View view) {
        // top_tv has no case, so its clicks do nothing here.
        switch (view.getId()) {
            case R.id.install_apk:
                // The text is trimmed before the compare, so surrounding whitespace in the label
                // does not change the match.
                if (proTv.getText().toString().trim().equals("下载")) {
                    if (dataBean != null)
                        OpenWork(dataBean.getApp_download_url());
                } else if (proTv.getText().toString().trim().equals("点击安装")) {
                    installApk();
                }
                break;
            case R.id.shiwan_btn:
                showUpLoadWindow();
                break;
            case R.id.tv_shilie:
                // The list is rebuilt from tuarray each time, and the browser opens at index 0.
                list.clear();
                for (int i = 0; i < tuarray.length; i++) {
                    list.add(tuarray[i]);
                }
                imageBrowser(0, list);
                break;
        }
    }

    /**
     * Starts ImagePagerActivity with the URL list under "image_urls" and the start position under
     * "image_index".
     */
    protected void imageBrowser(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Opens the selector in single-pick mode without a camera; the result returns to
     * onActivityResult under REQUEST_CODE_SELECT_HOUSE_IMAGE.
     */
    private void selectImg() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(false); // 是否显示相机
        selector.single(); // 单选模式
        selector.showCamera(false);
        selector.origin(mSelectPath);// 默认选择
        selector.start(this, REQUEST_CODE_SELECT_HOUSE_IMAGE);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * A slot pick updates that slot's bitmap and path and reopens the popup; a photo result is
     * compressed through BitmapUtil.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogMgr.error("Gary", "onActivityResult----requestCode" + requestCode);
        switch (requestCode) {
            //选择图库跳转图库
            case REQUEST_CODE_SELECT_HOUSE_IMAGE:
                // A cancelled pick changes nothing, so the slot keeps its previous image.
                if (resultCode == RESULT_OK) {
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    // In single mode there is one path, so the concatenation gives that path
                    // unchanged.
                    StringBuilder sb = new StringBuilder();
                    for (String p : mSelectPath) {
                        sb.append(p);
                    }
                    // Earlier uploaded URLs are dropped, since any new pick means the whole set
                    // must be uploaded again.
                    upimg_key_list.clear();
                    // The flag set by the slot click decides which bitmap and list position the
                    // path goes to; the path replaces that slot's earlier pick, in any order.
                    int slot = isone ? 0 : istwo ? 1 : isthree ? 2 : -1;
                    while (dataList.size() <= slot) dataList.add(null);
                    // For example, picking the third slot first pads dataList to three nulls and
                    // then stores the path at index 2; with no flag set the slot is -1 and nothing
                    // is stored.
                    if (isone) {
                        onebt = BitmapUtil.getBitmap(sb.toString());
                        dataList.set(0, sb.toString());
                    } else if (istwo) {
                        twobt = BitmapUtil.getBitmap(sb.toString());
                        dataList.set(1, sb.toString());
                    } else if (isthree) {
                        threebt = BitmapUtil.getBitmap(sb.toString());
                        dataList.set(2, sb.toString());
                    }
                    // Reopening the popup refreshes the thumbnails through setUpLoadPopImg.
                    showUpLoadWindow();
                }
                break;
            // Any exception here, including from a null data intent, is caught and printed.
            case REQUEST_CODE_PHOTO:
                LogMgr.error("photo");
                try {
                    Uri uri = data.getData();
                    String path = PathUtils.getAbsolutePath(this, uri);
                    LogMgr.error("Gary", "photo=" + uri + " path=" + path);
                    String zipfile = BitmapUtil.compressImage(path, 30);
                    new File(zipfile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Clears all three slot flags, so the slot click that follows leaves exactly one set.
     */
    private void initclick() {
        isone = isthree = istwo = false;
    }


    /**
     * Bitmaps of the images picked per slot; submit checks them for null to find empty slots.
     */
    private Bitmap onebt, twobt, threebt;
    private View uploadpopLL, cancel;
    /**
     * Created on first use and reused afterwards, so the listeners are attached only once.
     */
    private PopupWindow uploadpopwindow;
    /*上传截图*/
    private ImageView shilie_tu_1, xctu_shangch_1, shilie_tu_2, xctu_shangch_2, shilie_tu_3, xctu_shangch_3;
    private EditText ed_phone, ed_wx, ed_additional_char;
    private LinearLayout liner_xctu_1, liner_xctu_2, liner_xctu_3, liner_phone, liner_wx, liner_additional_char;
    private Button submit;

    /**
     * The first call inflates the layout, looks up every view and attaches the listeners; later
     * calls only refresh images and row visibility, then show the window at the bottom of ll_set
     * if it is not showing.
     */
    private void showUpLoadWindow() {
        if (uploadpopwindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.pop_new_tequan_6, null);

            uploadpopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable lets outside touches dismiss the popup on older platform
            // versions.
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            uploadpopwindow.setOutsideTouchable(true);
            uploadpopwindow.setFocusable(true);
            uploadpopwindow.getContentView().setFocusableInTouchMode(true);

            uploadpopLL = contentView.findViewById(R.id.uploadpopLL);
            cancel = contentView.findViewById(R.id.cancel);
            liner_xctu_1 = (LinearLayout) contentView.findViewById(R.id.liner_xctu_1);
            shilie_tu_1 = (ImageView) contentView.findViewById(R.id.shilie_tu_1);
            xctu_shangch_1 = (ImageView) contentView.findViewById(R.id.xctu_shangch_1);
            liner_xctu_2 = (LinearLayout) contentView.findViewById(R.id.liner_xctu_2);
            shilie_tu_2 = (ImageView) contentView.findViewById(R.id.shilie_tu_2);
            xctu_shangch_2 = (ImageView) contentView.findViewById(R.id.xctu_shangch_2);
            liner_xctu_3 = (LinearLayout) contentView.findViewById(R.id.liner_xctu_3);
            shilie_tu_3 = (ImageView) contentView.findViewById(R.id.shilie_tu_3);
            xctu_shangch_3 = (ImageView) contentView.findViewById(R.id.xctu_shangch_3);
            liner_phone = (LinearLayout) contentView.findViewById(R.id.liner_phone);
            liner_wx = (LinearLayout) contentView.findViewById(R.id.liner_wx);
            liner_additional_char = (LinearLayout) contentView.findViewById(R.id.liner_additional_char);
            ed_phone = (EditText) contentView.findViewById(R.id.ed_phone);
            ed_wx = (EditText) contentView.findViewById(R.id.ed_wx);
            ed_additional_char = (EditText) contentView.findViewById(R.id.ed_additional_char);
            submit = (Button) contentView.findViewById(R.id.submit);


            setUpLoadPopImg();
            setUpLoadPopListener();

        } else {
            setUpLoadPopImg();
        }
        if (!uploadpopwindow.isShowing())
            uploadpopwindow.showAtLocation(ll_set, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rows are only ever hidden, never shown again, by the slot count; for example tupiannum 1
     * hides rows 2 and 3.
     */
    private void setUpLoadPopImg() {
        if (dataBean != null) {
            tupiannum = tuarray.length;
            if (tupiannum == 1) {
                if (liner_xctu_2 != null) liner_xctu_2.setVisibility(View.GONE);
                if (liner_xctu_3 != null) liner_xctu_3.setVisibility(View.GONE);
            } else if (tupiannum == 2) {
                if (liner_xctu_3 != null) liner_xctu_3.setVisibility(View.GONE);
            }
            // An empty additional type hides both contact rows; "11" shows only the phone row,
            // "21" only the liner_wx row, "31" both, and any other value leaves them as they were.
            if (StringTools.isEmpty(dataBean.getAdditional_type())) {
                if (liner_wx != null) liner_wx.setVisibility(View.GONE);
                if (liner_phone != null) liner_phone.setVisibility(View.GONE);
            } else {
                if (dataBean.getAdditional_type().equals("11")) {
                    if (liner_wx != null) liner_wx.setVisibility(View.GONE);
                    if (liner_phone != null) liner_phone.setVisibility(View.VISIBLE);
                }
                if (dataBean.getAdditional_type().equals("21")) {
                    if (liner_wx != null) liner_wx.setVisibility(View.VISIBLE);
                    if (liner_phone != null) liner_phone.setVisibility(View.GONE);
                }
                if (dataBean.getAdditional_type().equals("31")) {
                    if (liner_wx != null) liner_wx.setVisibility(View.VISIBLE);
                    if (liner_phone != null) liner_phone.setVisibility(View.VISIBLE);
                }
            }
            if (StringTools.isEmpty(dataBean.getAdditional_char())) {
                if (liner_additional_char != null)
                    liner_additional_char.setVisibility(View.GONE);
            } else {
                if (liner_additional_char != null)
                    liner_additional_char.setVisibility(View.VISIBLE);
                // The required extra text is shown as the hint of its field.
                ed_additional_char.setHint(dataBean.getAdditional_char());
            }
        }

        // Sample thumbnails load by index, up to the slot count.
        if (shilie_tu_1 != null && tupiannum > 0)
            GlideImageLoader.getInstance().loadImage(this, tuarray[0],shilie_tu_1);
        if (shilie_tu_2 != null && tupiannum > 1)
            GlideImageLoader.getInstance().loadImage(this, tuarray[1],shilie_tu_2);
        if (shilie_tu_3 != null && tupiannum > 2)
            GlideImageLoader.getInstance().loadImage(this, tuarray[2],shilie_tu_3);

        // Only the slot whose flag is set gets its picked bitmap reloaded; the other slots keep
        // their earlier images.
        if (xctu_shangch_1 != null && onebt != null && isone)
            GlideImageLoader.getInstance().loadbitmap(this, onebt,xctu_shangch_1);
        if (xctu_shangch_2 != null && twobt != null && istwo)
            GlideImageLoader.getInstance().loadbitmap(this, twobt,xctu_shangch_2);
        if (xctu_shangch_3 != null && threebt != null && isthree)
            GlideImageLoader.getInstance().loadbitmap(this, threebt,xctu_shangch_3);
    }

    /**
     * Called once per popup; submit validates in a fixed order and stops at the first failure with
     * a toast.
     */
    private void setUpLoadPopListener() {
        cancel.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View v) {
                if (uploadpopwindow != null)
                    uploadpopwindow.dismiss();
            }
        });
        submit.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View v) {
                // The wording depends on the count: with more than one sample it asks for the
                // first screenshot.
                if (xctu_shangch_1 != null && onebt == null) {
                    if (tupiannum > 1) {
                        ToastUtil.showToast("请选择第一张示例截图");
                    } else {
                        ToastUtil.showToast("请选择示例截图");
                    }
                    return;
                }
                if (liner_xctu_2 != null && liner_xctu_2.getVisibility() == View.VISIBLE && xctu_shangch_2 != null && twobt == null) {
                    ToastUtil.showToast("请选择第二张示例截图");
                    return;
                }
                if (liner_xctu_3 != null && liner_xctu_3.getVisibility() == View.VISIBLE && xctu_shangch_3 != null && threebt == null) {
                    ToastUtil.showToast("请选择第三张示例截图");
                    return;
                }
                if (liner_phone != null && liner_phone.getVisibility() == View.VISIBLE) {
                    if (ed_phone != null && StringTools.isEmpty(ed_phone.getText().toString().trim())) {
                        ToastUtil.showToast("请输入手机号码");
                        return;
                    } else {
                        // Reached only when the phone row is visible and the field is not empty;
                        // StringTools.isMobile decides whether the number is accepted.
                        if (!StringTools.isMobile(ed_phone.getText().toString().trim())) {
                            ToastUtil.showToast("请填写正确的手机号码");
                            return;
                        }
                    }
                }
                if (liner_wx != null && liner_wx.getVisibility() == View.VISIBLE && ed_wx != null && StringTools.isEmpty(ed_wx.getText().toString().trim())) {
                    ToastUtil.showToast("请输入微信号");
                    return;
                }
                // Resets the count of finished uploads so this submit's completions start from
                // zero.
                upimg_key_list.clear();

                RequestLoadingDialog.getInstance().showLoading(true,0L,-1L);

                // The token request sends empty parameters; on failure only the loading dialog is
                // closed.
                AsyHttpManger.post("/task/qiniu/uptoken", new RequestParams(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The raw response body, decoded with the platform default charset, is
                        // used as the upload token.
                        JietuPhotoDaskDetail.this.uptoken = new String(responseBody);
                        uploadQiniuImg();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        RequestLoadingDialog.getInstance().dismissLoading();
                    }
                });
            }
        });
        xctu_shangch_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initclick();
                isone = true;
                selectImg();
            }
        });
        xctu_shangch_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initclick();
                istwo = true;
                selectImg();
            }
        });
        xctu_shangch_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initclick();
                isthree = true;
                selectImg();
            }
        });
    }

    private boolean isone = false;
    private boolean istwo = false;
    private boolean isthree = false;
    private ArrayList<String> dataList = new ArrayList<>();
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    /**
     * Starts one upload per dataList entry, with a key built from the task base id and the index,
     * so three entries use indices 0, 1 and 2.
     */
    private void uploadQiniuImg() {
        ToastUtil.showToast("开始上传");
        for (int i = 0; i < dataList.size(); i++) {
            String name = CommonConfig.getQiniuImgName(listBean.getTask_base_id(), i);
            getUpimg(dataList.get(i), name);
        }
    }

    /**
     * Set by the token response just before the uploads start.
     */
    String uptoken = "";

    /**
     * Each image uploads on its own new thread through the inherited upload manager, and the
     * results come back to mHandler.
     */
    public void getUpimg(final String imgpath, final String keyname) {
        new Thread() {
            @Override
            public void run() {
                final UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Progress is posted to mHandler as what=818.
                        Message message = mHandler.obtainMessage();
                        message.what = 818;
                        message.obj = (int) (percent * 1.0 / 100);
                        mHandler.sendMessage(message);
                    }
                }, null);
                getUploadManager().put(imgpath, keyname, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject jsonObj) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + jsonObj);
                        // URLs enter upimg_key_list in completion order, not slot order; for
                        // example, with two paths the first completion only adds a URL and the
                        // second posts 819.
                        if (info.isOK()) {
                            upimg_key_list.add(CommonConfig.QINIU_URL + key);
                            if (upimg_key_list.size() == dataList.size()) {
                                mHandler.sendEmptyMessage(819);
                            } else if (upimg_key_list.size() > dataList.size()) {
                                Message message = Message.obtain();
                                message.what = 820;
                                message.obj = info.statusCode;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            // A failed upload posts 820 with its status code, while URLs from
                            // uploads that already succeeded stay in the list.
                            Message message = Message.obtain();
                            message.what = 820;
                            message.obj = info.statusCode;

                            mHandler.sendMessage(message);
                        }
                    }
                }, uploadOptions);
            }
        }.start();
    }

    //上传信息到服务器发送奖励
    public void LedToShiwanAward(int takeJietuId, int taskJietuId, int taskBaseId, int jietuOrder) {
        LedToWardRequest ledToWardRequest = new LedToWardRequest();
        ledToWardRequest.API_ID = "/task/finish/taketask/jietu";
        ledToWardRequest.sid = CommonConfig.getSid();
        ledToWardRequest.taskBaseId = "" + taskBaseId;
        ledToWardRequest.taskJietuId = "" + taskJietuId;
        ledToWardRequest.takeJietuId = "" + takeJietuId;
        ledToWardRequest.jietuOrder = "" + jietuOrder;
        ledToWardRequest.phone = ed_phone.getText().toString().trim();
        ledToWardRequest.weixin = ed_wx.getText().toString().trim();
        ledToWardRequest.additionalChar = ed_additional_char.getText().toString().trim();
        // commitpic_1 to commitpic_3 are taken by index from upimg_key_list, so any that are
        // missing stay unset.
        if (upimg_key_list.size() > 0)
            ledToWardRequest.commitpic_1 = upimg_key_list.get(0);
        if (upimg_key_list.size() > 1)
            ledToWardRequest.commitpic_2 = upimg_key_list.get(1);
        if (upimg_key_list.size() > 2)
            ledToWardRequest.commitpic_3 = upimg_key_list.get(2);

        ledToWardRequest.makeIp = UtlisIP.getIPAddress(this);
        ledToWardRequest.sign ="null";
        // The loading dialog opened at submit is closed here in every outcome.
        ledToWardRequest.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {


            @Override
            public void onSuccess(DXWXBean dxwxBean) {
                RequestLoadingDialog.getInstance().dismissLoading();
                if (dxwxBean!=null){
                    // Only status 200 closes the popup, clears the URLs and finishes the page; any
                    // other result keeps the popup open for another try.
                    if (dxwxBean.getStatus() == 200) {
                        if (uploadpopwindow != null)
                            uploadpopwindow.dismiss();
                        upimg_key_list.clear();

                        ToastUtil.showToast("上传成功，等待审核！");
                        finish();
                    } else {
                        ToastUtil.showToast("上传失败，请重新提交！");
                    }
                }else {
                    ToastUtil.showToast("上传失败，请重新提交！");
                }

            }

            @Override
            public void onError() {
                RequestLoadingDialog.getInstance().dismissLoading();
                ToastUtil.showToast("上传失败，请重新提交！");
            }
        });
    }

    /**
     * Defers entirely to the superclass, so key handling is unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
