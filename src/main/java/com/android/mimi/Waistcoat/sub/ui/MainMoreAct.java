/*
 * Supplies MainTempACt with a HomeItemBean read by initJson from the raw resource xiaoyuanchaopin,
 * and sets the title bar text.
 */
package com.android.mimi.Waistcoat.sub.ui;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class MainMoreAct extends MainTempACt {

  @Override protected HomeItemBean initData() {
    return initJson(R.raw.xiaoyuanchaopin);
  }

  @Override protected void initTitle() {
    initTitleBar("更多");
  }
}
