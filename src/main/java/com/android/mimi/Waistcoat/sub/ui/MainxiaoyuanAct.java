/*
 * A list screen built on MainTempACt that loads the xiaoyuanchaopin raw JSON and shows the title
 * "校园招聘".
 */
package com.android.mimi.Waistcoat.sub.ui;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class MainxiaoyuanAct  extends MainTempACt {

    @Override
    protected HomeItemBean initData() {
        return initJson(R.raw.xiaoyuanchaopin);
    }

    @Override
    protected void initTitle() {
        initTitleBar("校园招聘");
    }

}
