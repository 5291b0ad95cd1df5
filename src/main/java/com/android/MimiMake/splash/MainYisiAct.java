/*
 * Shows the bundled privacy-policy page: sets the title bar and then loads yinsizhengce.html
 * through the inherited loader once super.onCreate has prepared the WebView.
 */
package com.android.MimiMake.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class MainYisiAct extends IoHtmlActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("隐私政策");
        loadHtmlFile();
    }

    @Override
    protected String getHtmlFile() {
        return "yinsizhengce.html";
    }
}
