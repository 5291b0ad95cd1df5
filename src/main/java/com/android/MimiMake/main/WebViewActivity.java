/*
 * Shows one web page in a WebView, with the URL and title taken from the launching intent's extras
 * "web_url" and "web_title". onCreate calls init first, which sets up the WebView settings,
 * initial scale and zoom, and the two clients, and only then reads the extras and loads the URL.
 * If the URL is missing, the screen closes instead. The WebViewClient sends dial, .apk and
 * app-launch links to other handlers and tries to start every audio element on the page. The
 * chrome client drives the progress bar, Back steps through the web history, and the lifecycle
 * methods pass pause, resume and teardown to the WebView.
 */
package com.android.MimiMake.main;

import android.Utlis.ScreenUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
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

public class WebViewActivity extends BaseNetWorkActivity {
    private WebView mWebView;
    private ProgressBar progressBar;
    private String url, web_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);
        // init runs before the extras are read, so every setting and client is in place before
        // loadUrl; it also runs when the URL later turns out to be empty.
        init();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            web_title = bundle.getString("web_title");
            url = bundle.getString("web_url");
        }
        // A missing or empty "web_title" extra falls back to the fixed default title.
        if (StringTools.isEmpty(web_title)) {
            web_title = "网页浏览";
        }
        initTitleBar(web_title);
        // An empty or missing URL shows a message and finishes without loading anything; the
        // WebView built by init is still released in onDestroy.
        if (StringTools.isEmpty(url)) {
            ToastUtil.showToastCenter("广告链接有误");
            finish();
        } else
            mWebView.loadUrl(url);
    }

    private void init() {
        mWebView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Map<String, String> map = new HashMap<String, String>();
        map.put("User-Agent", "Android");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setBlockNetworkImage(false);
        // Integer percent that fits a 1280-unit-wide page to the screen: if getScreenW() returns
        // 720, 720*100/1280 = 56, so the page starts at 56%.
        int scale100 = ScreenUtils.getScreenW() * 100 / 1280;
        mWebView.setInitialScale(scale100);
        mWebView.getSettings().setDefaultFontSize(15);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int density = displayMetrics.densityDpi;
        // High, extra-high and TV densities get FAR, medium gets MEDIUM, low gets CLOSE, and any
        // other density (such as xxhigh) falls to MEDIUM.
        if (density == DisplayMetrics.DENSITY_HIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }   ///320
        else if (density == DisplayMetrics.DENSITY_TV) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // With the gesture requirement off, the play() calls injected in onPageStarted and
        // onPageFinished can start audio without a tap; the setter exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks are substring matches tried in order, so a URL holding both "tel:"
                // and ".apk" opens the dialer. Returning true keeps the WebView from loading the
                // URL itself.
                if (url.contains("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                } else if (url.contains(".apk")) {
                    startAppStore(url);
                    return true;
                } else if (url.contains("platformapi/startapp")) {  //支付宝链接，启动支付宝
                    startAlipayActivity(url);
                    return true;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") &&
                        url.contains("startapp")) {
                    startAlipayActivity(url);
                    return true;
                }

                // Any other URL is loaded by the WebView as usual.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {

                // Every certificate error cancels that load, so such a page is never shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Calls play() on each audio element present when the page starts; the same script
                // runs again in onPageFinished, once the document has been parsed.
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets its level.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    StringTools.isEmpty(web_title);
                }
            }
        });

    }

    //启动支付宝
    private void startAlipayActivity(String url) {
        try {
            // URI_INTENT_SCHEME parses "intent:" style links into a full Intent. Any failure, such
            // as a bad URI or no matching app, is printed and swallowed, and the page stays.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector and adding BROWSABLE makes the intent resolve
            // only through browsable intent filters, never through a component named in the link.
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only with no history left does the default
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null)
            mWebView.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // WebView.onPause is called only on API 11 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Stopping the current load comes before destroy.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView.clearCache(true);
            mWebView.clearHistory();
        }
    }

}
