/*
 * Provides a shared screen that shows a page bundled in the app's assets. onCreate inflates the
 * layout and configures the WebView. loadHtmlFile asks the subclass for an asset name, reads that
 * asset through readFile into one string, hands the string to the WebView and then installs
 * MyWebViewClient. webView is assigned only in onCreate; if loadHtmlFile runs before that, the
 * NullPointerException is caught and only printed.
 */
package com.android.MimiMake.splash;

import android.Utlis.ToastUtils;
import android.base.AcacheUtlis.Util;
import android.base.BaseTitleActivity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.MimiMake.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a bundled asset HTML page in a WebView. Subclasses name the asset through getHtmlFile() and
 * call loadHtmlFile() after super.onCreate().
 */
public abstract class IoHtmlActivity extends BaseTitleActivity {
    private WebView webView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_contract);
        webView = findViewById(R.id.contract_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.canGoBack();
        webView.requestFocus();               //requestFocus方法Request the focus of a view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);      //支持通过JS打开新窗口
        webSettings.setUseWideViewPort(true);  //将图片调整到合适的webView大小
        webSettings.setLoadWithOverviewMode(true);  //自适应屏幕
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // H5 的缓存打开
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置支持手势缩放
        webSettings.setSupportZoom(false);
        //设置显示缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置应用缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        // setTextSize(NORMAL) above corresponds to a text zoom of 100; this later call replaces
        // it, so text renders at 200 percent.
        webSettings.setTextZoom(200);

    }

    /**
     * getHtmlFile is called twice, once for the emptiness check and once to read. A missing asset
     * never reaches the catch block here: readFile prints the error and returns an empty string,
     * so an empty page is loaded.
     */
    protected void loadHtmlFile(){
        try {
            if (Util.isEmpty(getHtmlFile())){
                ToastUtils.showLong("格式错误");
            }else {

                String data = readFile(getHtmlFile());
                // With a null base URL the page loads as about:blank, so relative links and images
                // in the HTML have no base to resolve against.
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                //强制更改 webview 客户端
                webView.setWebViewClient(new MyWebViewClient());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    String readFile(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStream in = getAssets().open(fileName);  //一般以html为文件名
            // At least one byte: an empty file then reads -1 and ends the loop, where a zero-length
            // buffer reads 0 forever.
            byte[] buffer = new byte[Math.max(in.available(), 1)];
            int read;
            while ((read = in.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, read, "UTF-8"));
            }
            in.close();
        } catch (FileNotFoundException e) {
            System.out.println("未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            System.out.println("创建成功！");
        }

        // On an IOException this still returns whatever was appended before the failure, possibly
        // an empty string; the finally block prints its message whether or not reading succeeded.
        return stringBuffer.toString();
    }

    /**
     * 继承系统自带 WebViewClient
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and never cleared, so once any error is reported, this client
         * skips the super calls in onPageStarted and onPageFinished for every later page.
         */
        boolean hasError = false;

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            view.stopLoading();
            view.clearView();
            hasError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            //证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (hasError) {
                return;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (hasError) {
                return;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 返回 false, 由当前 webview 加载链接 url
            return false;
        }
    }

    /**
     * Asset path relative to the assets folder, passed to getAssets().open; a value that
     * Util.isEmpty reports as empty leads to a toast instead of a page load.
     */
    protected abstract String getHtmlFile();
}
