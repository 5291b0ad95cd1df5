/*
 * Drives a screenshot task: it loads the task detail, lets the user download, install and try the
 * task's app, then collects up to three screenshots plus optional phone, wx and extra text and
 * submits them. onCreate reads the list item from the intent extras and asks GaoeDetailPresenter
 * for the detail. loadSuccess stores the result in dataBean and fills the header, sample images,
 * description and WebView. Submitting fetches an upload token, uploads each path in dataList on
 * its own thread and collects the returned keys in upimg_key_list. Once the key count matches
 * dataList, mHandler message 819 sends the claim on the main thread through LedToShiwanAward.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.Utlis.BitmapUtil;
import android.Utlis.GlideImageLoader;
import android.Utlis.PathUtils;
import android.Utlis.ScreenUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.commonView.customerpager.NoScrollWebView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.android.MimiMake.dask.widget.URLImageParser;
import com.android.MimiMake.main.NewWebViewActivity;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.request.LedToWardRequest;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.widget.CustomTagHandler;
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

/**
 * 高额截图任务详情
 */
public class GaoePhotoDaskDetail extends DaskBase implements GaoeDetailView {
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and they are null before that.
     */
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
    View ll_set;
    @Bind(R.id.tv_shilie)
    Button tvShilie;
    @Bind(R.id.tv_html)
    TextView tvHtml;
    private GaoeDetailPresenter presenter;//控制类
    /**
     * Task item from the intent extras under "listBean". When it is absent no detail is requested,
     * and message 819 skips the claim.
     */
    GaoeDaskListBean.DataBean.ListBean listBean;

    /**
     * The popup is created the first time showUpLoadWindow runs and is reused afterwards. Its
     * child views below stay null until then, which is why setUpLoadPopImg and the submit checks
     * test them for null.
     */
    private PopupWindow uploadpopwindow;
    private NoScrollWebView webView;

    private View uploadpopLL;
    private ImageView cancel;
    private LinearLayout liner_xctu_1;
    private ImageView shilie_tu_1;
    private ImageView xctu_shangch_1;
    private LinearLayout liner_xctu_2;
    private ImageView shilie_tu_2;
    private ImageView xctu_shangch_2;
    private LinearLayout liner_xctu_3;
    private ImageView shilie_tu_3;
    private ImageView xctu_shangch_3;
    private LinearLayout liner_phone;
    private LinearLayout liner_wx;
    private LinearLayout liner_additional_char;
    private EditText ed_phone;
    private EditText ed_wx;
    private EditText ed_additional_char;
    private Button submit;
    /**
     * Scratch list that is refilled from tuarray each time the sample images are opened in the
     * browser.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Sample image addresses for the popup slots and the image browser. loadSuccess replaces them
     * with the server's list.
     */
    private String tuarray[] = {"http://p2.qhimgs4.com/t014d3e101f54b16943.jpg",
            "http://imgsrc.baidu.com/imgad/pic/item/6a63f6246b600c3328af7b3c104c510fd8f9a174.jpg"};
    /**
     * Number of sample images, and so of screenshot slots the popup keeps visible; setUpLoadPopImg
     * and loadSuccess set it from tuarray.length.
     */
    private int tupiannum = 1;

    /**
     * Request code for the album result branch in onActivityResult; selectImg uses
     * REQUEST_CODE_SELECT_HOUSE_IMAGE instead.
     */
    private static final int REQUEST_CODE_PHOTO = 801;  //打开相册请求码
    /**
     * Decoded bitmaps of the picked screenshots, one per slot. Submit requires a non-null bitmap
     * for the first slot and for each visible later slot.
     */
    private Bitmap onebt;
    private Bitmap twobt;
    private Bitmap threebt;
    protected static final int REQUEST_CODE_SELECT_HOUSE_IMAGE = 200;

    /**
     * Local paths of the picked screenshots indexed by slot 0 to 2. uploadQiniuImg uploads one
     * file per entry, and the upload counts as complete when upimg_key_list reaches the same size.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Filled by the upload callbacks with QINIU_URL plus the returned key, in the order the
     * uploads complete. It is cleared on each new pick, before each submit and after the claim
     * reply.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();//七牛返回的key值

    /**
     * Created during construction on the main thread, so worker threads post here instead of
     * touching views. 819 sends the claim, 820 reports an upload failure and hides the loading
     * dialog, and 821 saves a fetched bitmap to the gallery.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 819:
                    // Both beans supply ids for the claim; if either is null, nothing is sent and
                    // the loading dialog stays up.
                    if (listBean != null && dataBean != null)
                        LedToShiwanAward(listBean.getTask_base_id(), listBean.getTask_type(), listBean.getAppPackge(), listBean.getCpId(), dataBean.getTaskJietuId(), dataBean.getTakeJietuId());
                    break;
                case 820://上传七牛失败
                    // msg.obj holds the upload's status code boxed as an Integer, so the cast
                    // needs every 820 sender to put an int there.
                    if ((Integer) msg.obj == 614) {//已经存在了这个图片
                        ToastUtil.showToast("已存在上传的图片");
                    } else {
                        ToastUtil.showToast("上传七牛失败");
                    }
                    RequestLoadingDialog.getInstance().dismissLoading();
                    break;
                case 821:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        // The file goes under MIMI in external storage and is named with the
                        // current millisecond time, so repeated saves do not overwrite each other.
                        BitmapUtil.saveImageToGallery(GaoePhotoDaskDetail.this, bitmap, Environment.getExternalStorageDirectory() + "/MIMI/", String.valueOf(System.currentTimeMillis()) + ".jpg");
                    }
                    break;
            }
        }
    };
    /**
     * Address of the image the user last long-pressed in the WebView; the save dialog's worker
     * thread reads it.
     */
    private String imgurl = "";
    GaoeDaskDetailBean.DataBean dataBean;
    /**
     * Tells which upload slot a pending pick belongs to. initclick clears all three, and each
     * slot's click sets exactly one of them before selectImg.
     */
    private boolean isone = false;
    private boolean istwo = false;
    private boolean isthree = false;
    /**
     * Last result from the picker, passed back to it as the preselected list.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dask_detail);
        ButterKnife.bind(this);
        initTitleBar("任务详情");
        initWebview();
        // The extras may be missing, and then listBean stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listBean = (GaoeDaskListBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }
        // The presenter is created only once; it reports back through loadSuccess and showFailure.
        if (presenter == null)
            presenter = new GaoeDetailPresenter(this);
        if (listBean != null) {
            // appId must be set before refreshTaskState or the WebView client checks whether the app is
            // installed.
            appId = listBean.getAppPackge();
            presenter.getGaoeDetail(listBean.getTask_base_id(), listBean.getTask_type(), listBean.getAppPackge(), listBean.getCpId());
        }
        // Sets the underline paint flag so the sample-image button reads as a link.
        tvShilie.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Configures the WebView for the task's HTML content. It turns on JavaScript, a wide viewport
     * with overview mode and zoom, and turns off cross access from file URLs. It also adds link
     * handling and a long-press prompt that saves images.
     */
    private void initWebview() {
        webView = (NoScrollWebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);           //可对webview进行缩放
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        int ivHeightDP = ScreenUtils.getScreenW() * 100 / 1280;
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;

        // The default zoom depends on density: 240, 320 and 213 dpi use FAR, 120 uses CLOSE, and
        // 160 or any other value uses MEDIUM.
        if (densityDpi == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == 320) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 213) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The test uses contains rather than startsWith, so any URL holding "tel:" opens
                // the dialer and the WebView does not load it.
                if (url.contains("tel:")) { //如果以tel 开头，说明是电话, 拨打电话
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    return true;
                }
                // Every http or https link is consumed here. If the task app (appId) is installed
                // it is opened whatever the link is; otherwise a link containing .apk goes to
                // startAppStore, and anything else opens NewWebViewActivity with the URL and an
                // empty title.
                if (url.contains("http:") || url.contains("https:")) {//已安装则打开应用，apk 去下载，其余用新页面打开
                    if (queryFilterAppInfo(appId)) {
                        openAPP(appId, true);
                    } else if (url.contains(".apk")) {
                        startAppStore(url);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_title", "");
                        bundle.putString("web_url", url);
                        APPManager.getInstance().showActivity(GaoePhotoDaskDetail.this, NewWebViewActivity.class, bundle);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of any page whose certificate check fails.
                handler.cancel();
            }

        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnLongClickListener(new View.OnLongClickListener() {
                                           @Override
                                           public boolean onLongClick(View v) {
                                               // The hit test describes what was under the press.
                                               // Only images and image links open the save prompt;
                                               // for other presses it returns false so normal
                                               // handling continues.
                                               WebView.HitTestResult result = webView.getHitTestResult();
                                               if (null == result)
                                                   return false;
                                               int type = result.getType();
                                               if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                                                   return false;

                                               if (type == WebView.HitTestResult.IMAGE_TYPE ||
                                                       type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                                   // 弹出保存图片的对话框

                                                   imgurl = result.getExtra();
                                                   showPopMenu();

                                                   return true;
                                               }
                                               return false;
                                           }
                                       }

        );
    }

    /**
     * Asks before saving imgurl. On confirm, the bitmap is fetched on a new thread and handed to
     * mHandler as message 821, which saves it on the main thread. An empty imgurl does nothing.
     */
    public void showPopMenu() {
        final AlertInfoDialog mDialog = new AlertInfoDialog(this, "提示");
        mDialog.setDefaultMid("是否保存该图片到您的手机相册?");
        mDialog.settitle(false);
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(this);
        group.setConfirmBtnText("是");
        group.setCancelbtnText("否");
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                mDialog.dismiss();
                if (!StringTools.isEmpty(imgurl)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapUtil.url2bitmap(imgurl);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 821;
                            msg.obj = bitmap;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }

            }
        });
        group.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }
        });
        mDialog.setCustomFooterContent(group);
        mDialog.show();
    }

    @Override
    protected void downloaded() {//下载完毕
        // Handles the end of the APK download. It installs at once when isautomatic is set from
        // the base class; otherwise it relabels the progress text so the user taps to install.
        progesss1.setProgress(100);
        if (isautomatic) {
            installApk();
        } else
            proTv.setText("点击安装");
    }

    @Override
    protected void downloading(Message msg) {
        // msg.obj carries an ApkBean; the label shows the current and total sizes joined by a
        // slash, and the bar takes its progress value.
        ApkBean bean = (ApkBean) msg.obj;
        proTv.setText("努力加载中" + " " + bean.getCurMB() + "/" + bean.getTotalMB());
        progesss1.setProgress(bean.getProgress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mc comes from the base class and is cancelled only when it has been set.
        if (mc != null)
            mc.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after the install or trial app closes, re-checks
        // the install state and the try button.
        refreshTaskState();
    }

    /**
     * There are three label states. App installed gives 试玩应用 and enables the try button; APK file
     * present (isFile) gives 点击安装; neither gives 下载 and shows the progress bar. isTimeFinish
     * enables the try button on its own.
     */
    protected void refreshTaskState() {
        if (queryFilterAppInfo(appId)) {
            proTv.setText("试玩应用");
            shiwanBtn.setEnabled(true);
            proTv.setEnabled(true);
            progesss1.setVisibility(View.GONE);
            proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        } else {
            if (isFile()) {
                progesss1.setVisibility(View.GONE);
                proTv.setText("点击安装");
                proTv.setEnabled(true);
                proTv.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
            } else {
                proTv.setText("下载");
                proTv.setBackground(null);
                progesss1.setVisibility(View.VISIBLE);
            }
        }
        if (isTimeFinish) {
            shiwanBtn.setEnabled(true);
            shiwanBtn.setBackground(getResources().getDrawable(R.drawable.pro_bg_01));
        }
    }

    @OnClick({R.id.top_tv, R.id.install_apk, R.id.shiwan_btn, R.id.tv_shilie})
    public void onViewClicked(View view) {
        // Only the try button, which opens the screenshot popup, and the sample link, which opens
        // the image browser, have cases here.
        switch (view.getId()) {
            case R.id.shiwan_btn:
                showUpLoadWindow();
                ToastUtil.showToastCenter("请按任务要求截图");
                break;
            case R.id.tv_shilie:
                list.clear();
                // Copies the current samples, so the browser shows the server's images once
                // loadSuccess has run; it opens at index 0.
                for (int i = 0; i < tuarray.length; i++) {
                    list.add(tuarray[i]);
                }
                imageBrowser(0, list);
                break;
        }
    }

    /**
     * 图片浏览器
     */
    protected void imageBrowser(int position, ArrayList<String> urls) {
        // Passes the address list and start index as the image_urls and image_index extras.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 选择截图
     */
    private void selectImg() {
        // Opens the album picker in single-choice mode without a camera tile. The result arrives
        // in onActivityResult under REQUEST_CODE_SELECT_HOUSE_IMAGE, and the slot flag set before
        // the call decides where it lands.
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(false);
        selector.single(); // 单选	  // multi多选
        selector.showCamera(false); // 是否显示调用相机拍照
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_CODE_SELECT_HOUSE_IMAGE);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogMgr.error("Gary", "onActivityResult----requestCode" + requestCode);
        if (requestCode == REQUEST_CODE_SELECT_HOUSE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // In single mode the list holds one path, so concatenating it yields that path.
                mSelectPath = data.getStringArrayListExtra("select_result");//获取返回的选择的照片的路径
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : mSelectPath) {
                    stringBuilder.append(s);
                }
                // Keys from an earlier upload no longer match the picked images, so they are
                // dropped.
                upimg_key_list.clear();
                // The path replaces the picked slot's earlier path, whatever order the slots are picked in.
                int slot = isone ? 0 : istwo ? 1 : isthree ? 2 : -1;
                while (dataList.size() <= slot) dataList.add(null);
                // Example: picking the third slot first pads dataList with three nulls, and set(2)
                // then stores the path. With no flag set, slot is -1, nothing is padded and
                // nothing is stored.
                if (isone) {
                    onebt = BitmapUtil.getBitmap(stringBuilder.toString());
                    dataList.set(0, stringBuilder.toString());
                } else if (istwo) {
                    twobt = BitmapUtil.getBitmap(stringBuilder.toString());
                    dataList.set(1, stringBuilder.toString());
                } else if (isthree) {
                    threebt = BitmapUtil.getBitmap(stringBuilder.toString());
                    dataList.set(2, stringBuilder.toString());
                }
                // Shows or refreshes the popup so the new bitmap appears in its slot.
                showUpLoadWindow();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO) {
            // Resolves the picked album URI to a file path and compresses it with quality 30. Any
            // failure, including null data, is caught and logged.
            LogMgr.error("photo");
            Uri uri;
            String picturePath;
            try {
                uri = data.getData();
                picturePath = PathUtils.getAbsolutePath(GaoePhotoDaskDetail.this, uri);
                LogMgr.error("Gary", "photo=" + uri + " path=" + picturePath);
                picturePath = BitmapUtil.compressImage(picturePath, 30);
                new File(picturePath);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void initclick() {
        // Clearing all flags first means that exactly one is set when a slot is tapped.
        isone = false;
        isthree = false;
        istwo = false;
    }

    /**
     * The first call inflates the popup, finds its views and attaches listeners once; later calls
     * only refresh images and row visibility. The popup fills the screen from the bottom of
     * ll_set's window and is not shown again while it is already showing.
     */
    private void showUpLoadWindow() {
        if (uploadpopwindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_new_tequan_6, null);
            uploadpopwindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // With a background drawable set, an outside touch or back dismisses this focusable
            // popup.
            uploadpopwindow.setBackgroundDrawable(new BitmapDrawable());
            uploadpopwindow.setOutsideTouchable(true);
            uploadpopwindow.setFocusable(true);
            uploadpopwindow.getContentView().setFocusableInTouchMode(true);
            uploadpopLL = view.findViewById(R.id.uploadpopLL);
            cancel = (ImageView) view.findViewById(R.id.cancel);
            liner_xctu_1 = (LinearLayout) view.findViewById(R.id.liner_xctu_1);
            shilie_tu_1 = (ImageView) view.findViewById(R.id.shilie_tu_1);
            xctu_shangch_1 = (ImageView) view.findViewById(R.id.xctu_shangch_1);
            liner_xctu_2 = (LinearLayout) view.findViewById(R.id.liner_xctu_2);
            shilie_tu_2 = (ImageView) view.findViewById(R.id.shilie_tu_2);
            xctu_shangch_2 = (ImageView) view.findViewById(R.id.xctu_shangch_2);
            liner_xctu_3 = (LinearLayout) view.findViewById(R.id.liner_xctu_3);
            shilie_tu_3 = (ImageView) view.findViewById(R.id.shilie_tu_3);
            xctu_shangch_3 = (ImageView) view.findViewById(R.id.xctu_shangch_3);
            liner_phone = (LinearLayout) view.findViewById(R.id.liner_phone);
            liner_wx = (LinearLayout) view.findViewById(R.id.liner_wx);
            liner_additional_char = (LinearLayout) view.findViewById(R.id.liner_additional_char);
            ed_phone = (EditText) view.findViewById(R.id.ed_phone);
            ed_wx = (EditText) view.findViewById(R.id.ed_wx);
            ed_additional_char = (EditText) view.findViewById(R.id.ed_additional_char);
            submit = (Button) view.findViewById(R.id.submit);
            setUpLoadPopImg();
            setUpLoadPopListener();
        } else {
            setUpLoadPopImg();
        }
        if (!uploadpopwindow.isShowing()) {
            uploadpopwindow.showAtLocation(ll_set, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Syncs the popup with dataBean. A tuarray length of 1 hides slots 2 and 3, and 2 hides slot
     * 3. additional_type "11" shows phone only, "21" wx only and "31" both; empty hides both, and
     * other values leave the rows unchanged. additional_char controls the extra text row and
     * becomes its hint.
     */
    private void setUpLoadPopImg() {
        if (dataBean != null) {
            tupiannum = tuarray.length;
            if (tupiannum == 1) {
                if (liner_xctu_2 != null)
                    liner_xctu_2.setVisibility(View.GONE);
                if (liner_xctu_3 != null)
                    liner_xctu_3.setVisibility(View.GONE);
            } else if (tupiannum == 2) {
                if (liner_xctu_3 != null)
                    liner_xctu_3.setVisibility(View.GONE);
            }
            if (StringTools.isEmpty(dataBean.getAdditional_type())) {
                if (liner_wx != null)
                    liner_wx.setVisibility(View.GONE);
                if (liner_phone != null)
                    liner_phone.setVisibility(View.GONE);
            } else {
                if (dataBean.getAdditional_type().equals("11")) {
                    if (liner_wx != null)
                        liner_wx.setVisibility(View.GONE);
                    if (liner_phone != null)
                        liner_phone.setVisibility(View.VISIBLE);
                }
                if (dataBean.getAdditional_type().equals("21")) {
                    if (liner_wx != null)
                        liner_wx.setVisibility(View.VISIBLE);
                    if (liner_phone != null)
                        liner_phone.setVisibility(View.GONE);
                }
                if (dataBean.getAdditional_type().equals("31")) {
                    if (liner_wx != null)
                        liner_wx.setVisibility(View.VISIBLE);
                    if (liner_phone != null)
                        liner_phone.setVisibility(View.VISIBLE);
                }

            }
            if (StringTools.isEmpty(dataBean.getAdditional_char())) {
                if (liner_additional_char != null)
                    liner_additional_char.setVisibility(View.GONE);
            } else {
                if (liner_additional_char != null)
                    liner_additional_char.setVisibility(View.VISIBLE);
                ed_additional_char.setHint(dataBean.getAdditional_char());
            }
        }
        // Samples load only up to tupiannum, so a tuarray shorter than three is never indexed past
        // its end.
        if (shilie_tu_1 != null)
            if (tupiannum > 0)
                GlideImageLoader.getInstance().loadImage(this, tuarray[0], shilie_tu_1);
        if (shilie_tu_2 != null)
            if (tupiannum > 1)
                GlideImageLoader.getInstance().loadImage(this, tuarray[1], shilie_tu_2);
        if (shilie_tu_3 != null)
            if (tupiannum > 2)
                GlideImageLoader.getInstance().loadImage(this, tuarray[2], shilie_tu_3);

        // A picked bitmap is drawn only into the slot whose flag is set, which is the one just
        // picked; other slots keep what they already show.
        if (xctu_shangch_1 != null)
            if (onebt != null)
                if (isone)
                    GlideImageLoader.getInstance().loadbitmap(this, onebt, xctu_shangch_1);
        if (xctu_shangch_2 != null)
            if (twobt != null)
                if (istwo)
                    GlideImageLoader.getInstance().loadbitmap(this, twobt, xctu_shangch_2);
        if (xctu_shangch_3 != null)
            if (threebt != null)
                if (isthree)
                    GlideImageLoader.getInstance().loadbitmap(this, threebt, xctu_shangch_3);


    }

    /**
     * Called once, when the popup is built.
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
                //判断
                if (xctu_shangch_1 != null)
                    if (onebt == null) {
                        if (tupiannum > 1) {
                            ToastUtil.showToast("请选择第一张示例截图");
                        } else
                            ToastUtil.showToast("请选择示例截图");
                        return;
                    }
                if (liner_xctu_2 != null)
                    if (liner_xctu_2.getVisibility() == View.VISIBLE) {
                        if (xctu_shangch_2 != null)
                            if (twobt == null) {
                                ToastUtil.showToast("请选择第二张示例截图");
                                return;
                            }
                    }
                if (liner_xctu_3 != null)
                    if (liner_xctu_3.getVisibility() == View.VISIBLE) {
                        if (xctu_shangch_3 != null)
                            if (threebt == null) {
                                ToastUtil.showToast("请选择第三张示例截图");
                                return;
                            }
                    }
                if (liner_phone != null)
                    if (liner_phone.getVisibility() == View.VISIBLE) {
                        if (ed_phone != null)
                            if (StringTools.isEmpty(ed_phone.getText().toString().trim())) {
                                ToastUtil.showToast("请输入手机号码");
                                return;
                            }
                        if (!StringTools.isMobile(ed_phone.getText().toString().trim())) {
                            ToastUtil.showToast("请填写正确的手机号码");
                            return;
                        }
                    }
                if (liner_wx != null)
                    if (liner_wx.getVisibility() == View.VISIBLE) {
                        if (ed_wx != null)
                            if (StringTools.isEmpty(ed_wx.getText().toString().trim())) {
                                ToastUtil.showToast("请输入微信号");
                                return;
                            }
                    }
                //正确的情况,提交到网络
                // 上传截图到七牛
                upimg_key_list.clear();
                RequestLoadingDialog.getInstance().showLoading(true, 0L, -1L);
                AsyHttpManger.post("/task/qiniu/uptoken", new RequestParams(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        uptoken = new String(bytes);
                        uploadQiniuImg();
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        RequestLoadingDialog.getInstance().dismissLoading();
                    }
                });
            }
        });

        // Each slot click sets its own flag and opens the picker, so onActivityResult knows which
        // slot to fill.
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

    /**
     * Posts the claim for the task, using ids as strings, the trimmed phone, wx and extra text, up
     * to three uploaded keys as commitpic_1 to commitpic_3, and the device IP. It reads the
     * popup's EditTexts, so the popup must have been built. Status 200 closes the popup and
     * finishes the activity; any other reply or error leaves the popup open for another submit.
     */
    public void LedToShiwanAward(int task_base_id, int task_type, final String appPackge, int cpId, int taskJietuId, int takeJietuId) {
        LedToWardRequest mRequest = new LedToWardRequest();
        mRequest.API_ID = "/task/finish/taketask/gaoe";
        mRequest.sid = CommonConfig.getSid();
        mRequest.taskBaseId = task_base_id + "";
        mRequest.taskType = task_type + "";
        mRequest.appPackge = appPackge;
        mRequest.cpId = cpId + "";
        mRequest.taskJietuId = taskJietuId + "";
        mRequest.takeJietuId = takeJietuId + "";
        mRequest.phone = ed_phone.getText().toString().trim();
        mRequest.weixin = ed_wx.getText().toString().trim();
        mRequest.additionalChar = ed_additional_char.getText().toString().trim();
        if (upimg_key_list.size() > 0)
            mRequest.commitpic_1 = upimg_key_list.get(0);
        if (upimg_key_list.size() > 1)
            mRequest.commitpic_2 = upimg_key_list.get(1);
        if (upimg_key_list.size() > 2)
            mRequest.commitpic_3 = upimg_key_list.get(2);
        mRequest.makeIp = UtlisIP.getIPAddress(this);
        mRequest.sign = "null";
        mRequest.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean data) {
                // Keys are cleared whatever the result, so a retry uploads the images again.
                upimg_key_list.clear();
                RequestLoadingDialog.getInstance().dismissLoading();
                if (data != null && data.getStatus() == 200) {
                    if (uploadpopwindow != null)
                        uploadpopwindow.dismiss();
                    ToastUtil.showToast("上传成功，等待审核！");
                    finish();
                } else
                    ToastUtil.showToast("上传失败，请重新提交！");
            }

            @Override
            public void onError() {
                RequestLoadingDialog.getInstance().dismissLoading();
                ToastUtil.showToast("上传失败，请重新提交！");
            }

        });
    }

    //上传图片到七牛
    private void uploadQiniuImg() {
        // Each dataList entry is uploaded under a name built from the task id and slot index.
        // Results come back through getUpimg's callback, and listBean must be non-null here.
        ToastUtil.showToast("开始上传");
        for (int i = 0; i < dataList.size(); i++) {
            String keyName = CommonConfig.getQiniuImgName(listBean.getTask_base_id(), i);
            getUpimg(dataList.get(i), keyName);
        }
    }

    /**
     * Upload token from /task/qiniu/uptoken, shared by every upload thread of one submit.
     */
    String uptoken = "";

    /**
     * Runs one thread per image and calls put with the shared uptoken; the progress handler
     * ignores progress. The completion callback only posts to mHandler for UI work.
     */
    public void getUpimg(final String imagePath, final String keyName) {
        new Thread() {
            public void run() {
                UploadOptions uploadOptions = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                            }
                        }, null);
                getUploadManager().put(imagePath, keyName, uptoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info,
                                                 JSONObject response) {
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                if (info.isOK()) {
                                    upimg_key_list.add(CommonConfig.QINIU_URL + key);
                                    // Example: with two images, the first success leaves 1 of 2
                                    // keys and sends nothing, and the second makes 2 of 2 and
                                    // sends 819. A failed upload sends 820 with its status code.
                                    if (upimg_key_list.size() == dataList.size()) { // 全部上传完成，提交任务
                                        mHandler.sendEmptyMessage(819);
                                    } else if (upimg_key_list.size() > dataList.size()) { // 上传失败，请重新提交
                                        Message message = Message.obtain();
                                        message.what = 820;
                                        message.obj = info.statusCode;
                                        mHandler.sendMessage(message);
                                    }

                                } else {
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载到网络后填充数据
     */
    @Override
    public void loadSuccess(GaoeDaskDetailBean.DataBean dataBean) {
        // A null detail is ignored. The header shows the unlock award followed by 元, styled by
        // getGeaoTextStyled and parsed with FROM_HTML_MODE_LEGACY on N and later or with the
        // one-argument fromHtml before.
        if (dataBean != null) {
            this.dataBean = dataBean;
            topTv.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                topTv.setText(Html.fromHtml(StringTools.getGeaoTextStyled(dataBean.getUnlock_qiandao_award() + "元"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                topTv.setText(Html.fromHtml(StringTools.getGeaoTextStyled(dataBean.getUnlock_qiandao_award() + "元")));
            }

            // Server samples replace the defaults, and tupiannum follows them so the popup shows
            // one slot per sample.
            tuarray = StringTools.getImageUrls(dataBean.getSample_image());//处理示例图片
            tupiannum = tuarray.length;
            apkUrl = dataBean.getApp_download_url();
            // Builds the deleted-APK message from listBean's app name and the APK size in the
            // detail.
            CommonConfig.deletedApkTip = "已删除《" + listBean.getAppName() + "》APK安装包，节省" + dataBean.getApk_size() + "MB空间";
            // toufangContent takes precedence: it is rendered into tvHtml with image and custom
            // tag handling and also loaded into the WebView. jietuDescription is used only when
            // toufangContent is empty.
            if (!StringTools.isEmpty(dataBean.getToufangContent())) {
                textHtmlClick(this, tvHtml);

                Spanned htmlSpan = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlSpan = Html.fromHtml(dataBean.getToufangContent(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV,
                            new URLImageParser(this, tvHtml),
                            new CustomTagHandler(this, tvHtml.getTextColors()));

                    tvHtml.setText(htmlSpan);
                } else {
                    htmlSpan = Html.fromHtml(dataBean.getToufangContent(),
                            new URLImageParser(this, tvHtml),
                            new CustomTagHandler(this, tvHtml.getTextColors()));
                    tvHtml.setText(htmlSpan);
                }
                try {
                    webView.loadDataWithBaseURL(null, dataBean.getToufangContent(), "text/html", "utf-8", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!StringTools.isEmpty(dataBean.getJietuDescription())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvHtml.setText(Html.fromHtml(dataBean.getJietuDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvHtml.setText(Html.fromHtml(dataBean.getJietuDescription()));
                }
            }

        }
    }

    @Override
    public void showFailure() {

    }


}
