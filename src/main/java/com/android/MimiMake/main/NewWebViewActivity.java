/*
 * Loads a URL passed in the intent into a WebView and acts as a small in-app browser. onCreate
 * sets up the view through init, then reads web_url and web_title from the extras and finishes
 * with a toast if the URL is empty. A WebViewClient hands dial links and app-launch links to other
 * apps and stops loading on certificate errors. A WebChromeClient drives the progress bar and the
 * title bar, and download requests are passed to an external viewer. Back presses step through
 * page history before closing, and the lifecycle callbacks pause and resume the WebView along with
 * the activity.
 */
package com.android.MimiMake.main;

import android.Utlis.ScreenUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.ToastUtils;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告web主页
 *
 */
public class NewWebViewActivity extends BaseNetWorkActivity {

    private String url;
    private String web_title;

    private ProgressBar progressBar;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);


        init();
        // init runs first, so the WebView exists even when the activity closes right away because
        // of an empty URL.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            web_title = bundle.getString("web_title");
            url = bundle.getString("web_url");

        }
        if (StringTools.isEmpty(url)) {
            ToastUtil.showToastCenter("广告链接有误");
            finish();
            return;
        }

        mWebView.loadUrl(url);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {

        mWebView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("User-Agent", "Android");

        mWebView.getSettings().setJavaScriptEnabled(true);// 支持js，让网页正常浏览
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);//网页图片自动加载
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        // Pages loaded from file URLs may not read other files or other origins.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);


        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);

        mWebView.getSettings().setBlockNetworkImage(false);

        //这行代码能使webview适配屏幕
        int scale = (ScreenUtils.getScreenW() * 100) / 1280;

        mWebView.setInitialScale(scale);

        mWebView.getSettings().setDefaultFontSize(15);

        // 设置缩放方式
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // High, extra-high and TV densities get FAR zoom, low density gets CLOSE, and medium or
        // any other density gets MEDIUM.
        int densityDpi = metrics.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) { // 240dpi
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) { // 160dpi
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) { // 120dpi
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) { // 320dpi
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (densityDpi == DisplayMetrics.DENSITY_TV) { // 213dpi
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        }

        // Lets pages start audio and video without a tap on API 17 and above, where this setting
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.setDownloadListener(new MyDownloadListener());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "tel:" opens the dialer instead of loading in the page;
                // returning true tells the WebView the link has been handled.
                if (url.contains("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }

                // App-launch links are parsed as intent URIs and started outside the WebView.
                // Above Android M, the two words also match when they are not adjacent. Returning
                // false lets every other link load in this WebView.
                if (url.contains("platformapi/startapp")) {
                    startAlipayActivity(url);
                    return true;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                    startAlipayActivity(url);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override  //证书有误时不继续加载
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page on any certificate error instead of proceeding.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            //获得网页的加载进度并显示
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100 and shows again for any later load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值

                }
                super.onProgressChanged(view, newProgress);
            }

            //网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    // A null title leaves the current title bar text unchanged.
                    initTitleBar(title);
                }


            }
        });
    }

    /**
     * 启动支付宝activity
     *
     * @param url
     */
    private void startAlipayActivity(String url) {
        try {
            // URI_INTENT_SCHEME reads intent-style URLs, including their extras. Clearing the
            // component and adding the browsable category keeps the link from naming a specific
            // class to start. A parse or launch failure is only logged.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置回退，覆盖默认回退方式
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes to the previous page while history exists, and falls back to
        // the default behaviour only on the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void handleBack() {


        // Same history rule as onKeyDown, for the base activity's back handling; the exit
        // animation is applied whether the view went back or the activity finished.
        if (mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
        ToastUtils.cancel();

        //向右退出效果
        overridePendingTransition(R.anim.left_to_right_exit, R.anim.left_to_right_enter);

    }

    /**
     * webview的下载器
     */
    private class MyDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {

            // Nothing is downloaded here: the URL is handed to whatever app handles ACTION_VIEW,
            // and if no app can handle it the failure is only logged.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Stops this view's work and the process-wide JavaScript timers, which onResume
            // restarts when the activity comes back.
            mWebView.onPause();
            mWebView.pauseTimers();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pauseTimers holds the timers of every WebView in the app, so a screen that is not coming
        // back resumes them as it goes.
        if (mWebView != null) {
            mWebView.resumeTimers();
        }
    }
}
