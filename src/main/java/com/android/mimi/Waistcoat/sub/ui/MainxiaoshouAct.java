/*
 * A list screen built on MainTempACt that loads the xiaoshouyuan raw JSON and shows the title
 * "销售员".
 */
package com.android.mimi.Waistcoat.sub.ui;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class MainxiaoshouAct extends MainTempACt{

     @Override
    protected HomeItemBean initData() {
        return initJson(R.raw.xiaoshouyuan);
    }

    @Override
    protected void initTitle() {
        initTitleBar("销售员");
    }

}
