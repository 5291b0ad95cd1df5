/*
 * Shows one guide article. onCreate reads currIndex from the launching intent, picks the matching
 * raw resource text1 to text5, parses it with Gson into a GonglueBean, and puts its title and
 * content into two text views.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.GonglueBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainGongLueDetail extends BaseTitleActivity {

  /**
   * Stays 0 when the intent carries no extras. Since 0 matches no branch, gonglueBean stays null
   * and the text views are left unset.
   */
  private int currIndex=0;
  GonglueBean gonglueBean;
  private TextView tvTitle, tvContent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gonglue_layout_detail_jz);
    initTitleBar("详情");
    // Must run before the texts are set below, because it assigns tvTitle and tvContent.
    initView();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      currIndex = bundle.getInt("currIndex");
    }
    if (currIndex == 1) {
      gonglueBean = initJson(R.raw.text1);
    } else if (currIndex == 2) {
      gonglueBean = initJson(R.raw.text2);
    } else if (currIndex == 3) {
      gonglueBean = initJson(R.raw.text3);
    } else if (currIndex == 4) {
      gonglueBean = initJson(R.raw.text4);
    } else if (currIndex == 5) {
      gonglueBean = initJson(R.raw.text5);
    }
    // Both the bean and its root are checked, so a resource that parses to null or has no root
    // just leaves the screen empty.
    if (gonglueBean != null) {
      if (gonglueBean.getRoot() != null) {
        tvTitle.setText(gonglueBean.getRoot().getTitle());
        tvContent.setText(gonglueBean.getRoot().getContent());
      }
    }
  }

  /**
   * Streams the raw resource through a buffered reader straight into Gson, so the resource must
   * hold JSON that matches GonglueBean.
   */
  public GonglueBean initJson(int id) {
    InputStream inputStream = getResources().openRawResource(id);
    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    return new Gson().fromJson(bufferedReader, GonglueBean.class);
  }

  private void initView() {
    tvTitle = (TextView) findViewById(R.id.tv_title);
    tvContent = (TextView) findViewById(R.id.tv_content);
  }
}
