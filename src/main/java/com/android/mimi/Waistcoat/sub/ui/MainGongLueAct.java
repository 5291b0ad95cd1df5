/*
 * Shows a guide menu of five rows. Each tap opens MainGongLueDetail with a currIndex from 1 to 5,
 * which tells the detail screen which text to load.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.base.APPManager;
import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.mimi.Waistcoat.R;

public class MainGongLueAct extends BaseTitleActivity implements View.OnClickListener {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gonglue_layout_jz);
    initTitleBar("玩转兼职攻略");
    initView();
  }

  /**
   * The row id picks the index, for example liner_3 sends currIndex 3. The numbers must match the
   * branches in MainGongLueDetail, which loads the raw text resource with the same number.
   */
  @Override public void onClick(View v) {
    Bundle bundle = new Bundle();
    if (v.getId() == R.id.liner_1) {
      bundle.putInt("currIndex", 1);
    } else if (v.getId() == R.id.liner_2) {
      bundle.putInt("currIndex", 2);
    } else if (v.getId() == R.id.liner_3) {
      bundle.putInt("currIndex", 3);
    } else if (v.getId() == R.id.liner_4) {
      bundle.putInt("currIndex", 4);
    } else if (v.getId() == R.id.liner_5) {
      bundle.putInt("currIndex", 5);
    }
    APPManager.getInstance().showActivity(this, MainGongLueDetail.class, bundle);
  }

  /**
   * Only these five rows are registered, so onClick is reached only with one of their ids.
   */
  private void initView() {
    findViewById(R.id.liner_1).setOnClickListener(this);
    findViewById(R.id.liner_2).setOnClickListener(this);
    findViewById(R.id.liner_3).setOnClickListener(this);
    findViewById(R.id.liner_4).setOnClickListener(this);
    findViewById(R.id.liner_5).setOnClickListener(this);
  }
}
