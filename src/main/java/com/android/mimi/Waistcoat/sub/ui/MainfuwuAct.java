/*
 * A list screen built on MainTempACt that loads the fuwuyuan raw JSON and shows the title "服务员".
 */
package com.android.mimi.Waistcoat.sub.ui;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class MainfuwuAct  extends MainTempACt {

    @Override
    protected HomeItemBean initData() {
        return initJson(R.raw.fuwuyuan);
    }

    @Override
    protected void initTitle() {
        initTitleBar("服务员");
    }

}
