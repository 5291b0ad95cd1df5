/*
 * Profile screen showing the avatar, the nickname and whether a WeChat account and a phone number
 * are bound. onCreate fills avatar and nickname from the SPUtils values that UseinfoNickHelper
 * stores, falling back to a default icon and to the cached user's uid. showBindState then reads
 * CommonConfig.getUseData into useData and sets each row's text, icon and color. It runs again in
 * onRestart, so returning from a binding screen refreshes the rows. Row taps open a binding screen
 * only while that account is unbound, and the button saves the edited nickname locally.
 */
package com.android.MimiMake.mine;

import android.Utlis.GlideImageLoader;
import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;

public class UserInfoActivity extends BaseNetWorkActivity {


    @Bind(R.id.ed_nickname)
    TextView edNickname;
    @Bind(R.id.xiugai)
    Button xiugai;
    @Bind(R.id.tv_wx_state)
    TextView tvWxState;
    @Bind(R.id.liner_wx)
    LinearLayout linerWx;
    @Bind(R.id.tv_phonr_state)
    TextView tvPhonrState;
    @Bind(R.id.liner_phone)
    LinearLayout linerPhone;
    @Bind(R.id.wx_img)
    ImageView wxImg;
    @Bind(R.id.phone_img)
    ImageView phoneImg;
    @Bind(R.id.use_info_img)
    ImageView useInfoImg;


    /**
     * Snapshot taken by the last showBindState call; when it is null, both the rows and the click
     * handler treat both accounts as unbound.
     */
    UserInfoBean.DataBean useData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
        ButterKnife.bind(this);
        initTitleBar("我的资料");
        // The empty-string defaults make a missing key read the same as a stored empty value.
        String imgurl = (String) SPUtils.get(this, CommonConfig.ACACHE_USER_NICKDATA_img, "");
        String nick = (String) SPUtils.get(this, CommonConfig.ACACHE_USER_NICKDATA_nick, "");
        if (!StringTools.isEmpty(imgurl)) {
            // mine_icon is passed as the placeholder, the same icon the else branch shows when
            // there is no URL.
            GlideImageLoader.getInstance().loadRoundImage(this, imgurl, useInfoImg, R.drawable.mine_icon);
        } else {
            useInfoImg.setBackground(getResources().getDrawable(R.drawable.mine_icon));
        }
        if (!StringTools.isEmpty(nick)) {
            edNickname.setText(nick);
        } else if (CommonConfig.getCachedUserData() != null) {
            edNickname.setText(CommonConfig.getCachedUserData().getUid() + "");
        }
        showBindState();
    }

    /**
     * onRestart runs when the screen comes back after being stopped, e.g. after PhonebdActivity
     * closes, so a binding made there shows up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        showBindState();

    }

    private void showBindState() {
        useData = CommonConfig.getUseData();
        if (useData != null) {
            // WeChat counts as bound only when getWeixin is exactly "true"; null, "false" or
            // "TRUE" all show the unbound row.
            if (useData.getWeixin() == null || !useData.getWeixin().equals("true")) {
                tvWxState.setText("绑定微信号");
                wxImg.setBackground(getResources().getDrawable(R.drawable.mine_wx_icon));
                tvWxState.setTextColor(getResources().getColor(R.color.c797979));
            } else {
                tvWxState.setText("已绑定");
                wxImg.setBackground(getResources().getDrawable(R.drawable.wx_db_img));
                tvWxState.setTextColor(getResources().getColor(R.color.c010101));
            }
            // A phone counts as bound whenever it is non-empty, and the number itself replaces the
            // prompt text.
            if (StringTools.isEmpty(useData.getPhone())) {
                tvPhonrState.setText("绑定手机号");
                phoneImg.setBackground(getResources().getDrawable(R.drawable.mine_phone_icon));
                tvPhonrState.setTextColor(getResources().getColor(R.color.c797979));
            } else {
                tvPhonrState.setText(useData.getPhone());
                phoneImg.setBackground(getResources().getDrawable(R.drawable.phone_db_img));
                tvPhonrState.setTextColor(getResources().getColor(R.color.c010101));
            }
        } else {
            // With no user data both rows show the unbound text, icon and gray color.
            tvWxState.setText("绑定微信号");
            wxImg.setBackground(getResources().getDrawable(R.drawable.mine_wx_icon));
            tvWxState.setTextColor(getResources().getColor(R.color.c797979));
            tvPhonrState.setText("绑定手机号");
            phoneImg.setBackground(getResources().getDrawable(R.drawable.mine_phone_icon));
            tvPhonrState.setTextColor(getResources().getColor(R.color.c797979));
        }
    }

    @OnClick({R.id.liner_phone, R.id.liner_wx, R.id.xiugai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liner_phone:
                // Uses the useData captured by the last showBindState call. Null or an empty phone opens
                // binding; otherwise only a toast.
                if (useData == null || StringTools.isEmpty(useData.getPhone())) {
                    APPManager.getInstance().showActivity(UserInfoActivity.this, PhonebdActivity.class);

                } else {
                    ToastUtil.showToastCenter("已绑定手机号");
                }
                break;
            case R.id.liner_wx:
                // Uses the same bound test as showBindState, so the screen that opens matches the
                // row's shown state.
                if (useData == null || useData.getWeixin() == null || !useData.getWeixin().equals("true")) {
                    APPManager.getInstance().showActivity(UserInfoActivity.this, WXcashActivity.class);
                } else {
                    ToastUtil.showToastCenter("已绑定微信");
                }
                break;
            case R.id.xiugai:
                changeName();
                break;
        }
    }

    private void changeName() {
        // Compared against the nickname shown. Surrounding whitespace is ignored.
        if (edNickname.getText().toString().trim().equals(CommonConfig.getNickName())) {
            ToastUtil.showToast("昵称相同");
            return;
        }
        // The success toast is shown before the value is saved, and the save is the only work
        // done.
        ToastUtil.showToast("修改成功");
        // Kept where this screen and the me tab read the nickname from.
        SPUtils.put(this, CommonConfig.ACACHE_USER_NICKDATA_nick, edNickname.getText().toString().trim());
    }
}
