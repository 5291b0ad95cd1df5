/*
 * Binds a phone number in two requests through BDPhonePersenter. One sends an SMS code, and the
 * other binds the number with that code. Replies come back through the BDPhoneView callbacks. A
 * successful code request locks the code button for a 60-second countdown. A successful bind
 * writes the phone into the cached user in CommonConfig and closes the screen.
 */
package com.android.MimiMake.mine;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.mine.persenter.BDPhonePersenter;
import com.android.MimiMake.mine.view.BDPhoneView;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 绑定手机: the user asks for an SMS code for a phone number, enters it and binds the phone. After
 * a bind the cached user carries the phone, so the screens that asked for it let the user on.
 */
public class PhonebdActivity extends BaseNetWorkActivity implements BDPhoneView, View.OnClickListener {
    private EditText edPhone;
    private EditText edCode;
    private Button btCode;
    private BDPhonePersenter persenter;
    /**
     * A new code can be asked for once a minute; the button shows the seconds left.
     */
    private final CountDownTimer countDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42500 ms left shows "42秒".
            btCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Only a successful send disables the button, so after a failed send it stays usable.
            btCode.setEnabled(true);
            btCode.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonebd_layout);
        initTitleBar("绑定手机");
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edCode = (EditText) findViewById(R.id.ed_code);
        btCode = (Button) findViewById(R.id.bt_code);
        btCode.setOnClickListener(this);
        findViewById(R.id.bt_bangd).setOnClickListener(this);
        persenter = new BDPhonePersenter(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons validate the phone first, so no request goes out with a malformed number.
        String phone = edPhone.getText().toString().trim();
        if (!StringTools.isMobile(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.bt_code) {
            persenter.getPhoneCode(UtlisIP.getIPAddress(this), phone, "");
            return;
        }
        // The code is checked only for the bind button. Asking for a code needs no code.
        String code = edCode.getText().toString().trim();
        if (StringTools.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        persenter.bindPhone(UtlisIP.getIPAddress(this), phone, code);
    }

    @Override
    public void loadCodeSuccess() {
        ToastUtil.showToast("验证码已发送");
        // Disabling the button before the countdown starts blocks a second request until onFinish.
        btCode.setEnabled(false);
        countDown.start();
    }

    @Override
    public void loadSuccess(String phone) {
        // The cache may hold no user. Then nothing is stored, but the toast and finish still
        // happen.
        UserInfoBean.DataBean useData = CommonConfig.getUseData();
        if (useData != null) {
            useData.setPhone(phone);
            // Writing the changed bean back makes other screens that read CommonConfig.getUseData
            // see the bound phone.
            CommonConfig.setUseData(useData);
        }
        ToastUtil.showToastCenter("绑定成功");
        finish();
    }

    @Override
    public void loadAlreadyBound() {
        ToastUtil.showToast("该手机号已被绑定");
    }

    @Override
    public void showFailure() {
        ToastUtil.showToast("绑定失败");
    }

    @Override
    public void showFailureCode() {
        ToastUtil.showToast("验证码发送失败");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is gone.
        countDown.cancel();
        super.onDestroy();
    }
}
