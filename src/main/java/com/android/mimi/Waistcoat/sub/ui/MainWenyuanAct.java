/*
 * A list screen built on MainTempACt that loads the wenyuan raw JSON and shows the title "文员".
 */
package com.android.mimi.Waistcoat.sub.ui;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class MainWenyuanAct  extends MainTempACt {

    @Override
    protected HomeItemBean initData() {
        return initJson(R.raw.wenyuan);
    }

    @Override
    protected void initTitle() {
        initTitleBar("文员");
    }

}
