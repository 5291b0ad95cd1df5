/*
 * Shows the app version and five tappable entries. ButterKnife fills the view fields and routes
 * every click to onViewClicked, which branches on the view id: one opens a web link through
 * startAppStore, two call ShareUtils helpers, and two open the MainYonghuAct and MainYisiAct
 * screens.
 */
package com.android.MimiMake.mine;

import android.base.APPManager;
import android.base.BaseTitleActivity;
import android.base.MainApplication;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.splash.MainYisiAct;
import com.android.MimiMake.splash.MainYonghuAct;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ShareUtils;

public class AboutActivity extends BaseTitleActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.mAboutweibo)
    LinearLayout mAboutweibo;
    @Bind(R.id.mAboutQQ)
    LinearLayout mAboutQQ;
    @Bind(R.id.pp_mail)
    LinearLayout ppMail;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.tv_yinsi)
    TextView tvYinsi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        // Binding must follow setContentView, since the views are looked up in that layout; before
        // it, tvVersion is null and the next line would throw.
        ButterKnife.bind(this);
        initTitleBar("关于赚宝");
        tvVersion.setText("版本 " + MainApplication.getInstance().getVerInfo());
    }

    /**
     * Only ids listed here get the listener; a case added to the switch without its id here is
     * never reached.
     */
    @OnClick({R.id.mAboutweibo, R.id.mAboutQQ, R.id.pp_mail, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAboutweibo:

                startAppStore("https://m.weibo.cn/u/1000000000");
                break;
            case R.id.mAboutQQ:
                // The group code comes from CommonConfig, while the second ShareUtils call below
                // passes a fixed number.
                ShareUtils.JoinQQGroup(CommonConfig.QQGroupCode, this);
                break;
            case R.id.pp_mail:
                ShareUtils.JoinQQ("10000001", this);
                break;
            case R.id.tv_xieyi:
                APPManager.getInstance().showActivity(this, MainYonghuAct.class);
                break;
            case R.id.tv_yinsi:
                APPManager.getInstance().showActivity(this, MainYisiAct.class);
                break;
        }
    }
}
