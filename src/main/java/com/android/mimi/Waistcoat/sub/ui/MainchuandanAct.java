/*
 * A list screen built on MainTempACt that loads the chuandanyuan raw JSON and shows the title
 * "传单员".
 */
package com.android.mimi.Waistcoat.sub.ui;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class MainchuandanAct  extends MainTempACt {

    @Override
    protected HomeItemBean initData() {
        return initJson(R.raw.chuandanyuan);
    }

    @Override
    protected void initTitle() {
        initTitleBar("传单员");
    }

}
