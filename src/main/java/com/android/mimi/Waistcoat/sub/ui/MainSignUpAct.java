/*
 * Shows a sign-up form with name, phone, WeChat ID and self-introduction fields. Tapping the
 * submit layout runs onViewClicked, which checks that each field is filled, then reports success
 * and closes the screen.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.mimi.Waistcoat.R;

public class MainSignUpAct extends BaseTitleActivity {

  private EditText edName;
  private EditText edPhone;
  private EditText edWx;
  private EditText edWent;
  private LinearLayout tvShilie;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_up_jz);
    initTitleBar("报名");
    initView();
  }

  /**
   * Checks the fields in a fixed order and stops at the first empty one with a prompt, so only one
   * message shows at a time. Each value is trimmed before the check. Only when all four pass does
   * it toast success and finish, and no data is sent or stored here.
   */
  public void onViewClicked() {
    if (StringTools.isEmpty(edName.getText().toString().trim())) {
      ToastUtil.showToast("请填写姓名");
      return;
    }
    if (StringTools.isEmpty(edPhone.getText().toString().trim())) {
      ToastUtil.showToast("请填写手机号码");
      return;
    }

    if (StringTools.isEmpty(edWx.getText().toString().trim())) {
      ToastUtil.showToast("请填写微信号");
      return;
    }
    if (StringTools.isEmpty(edWent.getText().toString().trim())) {
      ToastUtil.showToast("请填写自我介绍");
      return;
    }
    ToastUtil.showToast("报名成功");
    finish();
  }

  private void initView() {
    edName = (EditText) findViewById(R.id.ed_name);
    edPhone = (EditText) findViewById(R.id.ed_phone);
    edWx = (EditText) findViewById(R.id.ed_wx);
    edWent = (EditText) findViewById(R.id.ed_went);
    // In this layout tv_shilie is a LinearLayout that acts as the submit button.
    tvShilie = (LinearLayout) findViewById(R.id.tv_shilie);
    tvShilie.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onViewClicked();
      }
    });
  }
}
