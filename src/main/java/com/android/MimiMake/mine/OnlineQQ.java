package com.android.MimiMake.mine;

import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.utils.ShareUtils;

/**
 * 在线客服: shows the service QQ and opens a QQ chat with it.
 */
public class OnlineQQ extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The service QQ, the contact the about page opens too.
     */
    private static final String SERVICE_QQ = "10000001";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_qq);
        initTitleBar("在线客服");
        ((TextView) findViewById(R.id.tv_qq)).setText("客服QQ：" + SERVICE_QQ);
        findViewById(R.id.bt_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ShareUtils.JoinQQ(SERVICE_QQ, this);
    }
}
