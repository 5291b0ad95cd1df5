/*
 * Shows the bundled user-agreement page: sets the title bar and then loads yonghuxieyi.html
 * through the inherited loader once super.onCreate has prepared the WebView.
 */
package com.android.MimiMake.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class MainYonghuAct extends IoHtmlActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("用户协议");
        loadHtmlFile();
    }
    @Override
    protected String getHtmlFile() {
        return "yonghuxieyi.html";
    }

}
