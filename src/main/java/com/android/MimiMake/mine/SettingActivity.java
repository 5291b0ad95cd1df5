/*
 * Shows and stores four on/off preferences and the size of a download folder. onCreate reads each
 * flag from the cache returned by CommonConfig.CreateAcacheFile, treats a missing entry as on, and
 * checks the box to match. It then writes all four states back, so every key exists afterwards.
 * Each checkbox click stores that box's new state under its own key, and tapping the clear row
 * deletes the files under the APP_FILE_SEAT directory. The same four keys appear in the read, the
 * write-back and onViewClicked, so a new setting needs all three.
 */
package com.android.MimiMake.mine;

import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.FileSizeUtil;
import com.android.base.net.Config;

import java.io.File;
import java.io.IOException;

public class SettingActivity extends BaseTitleActivity {


    @Bind(R.id.wifi_start)
    CheckBox wifiStart;
    @Bind(R.id.receive_msg)
    CheckBox receiveMsg;
    @Bind(R.id.delete_apk)
    CheckBox deleteApk;
    @Bind(R.id.liner_clear)
    LinearLayout linerClear;
    @Bind(R.id.tv_mb)
    TextView tvMb;
    @Bind(R.id.automatic_apk)
    CheckBox automaticApk;
    private boolean iswifiopen = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        ButterKnife.bind(this);
        initTitleBar("设置");
        // A setting that was never stored counts as enabled
        if (CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_WIFI_OPEN) == null) {
            wifiStart.setChecked(true);
        } else if ((boolean) CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_WIFI_OPEN)) {
            wifiStart.setChecked(true);
        } else {
            wifiStart.setChecked(false);
        }
        if (CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_RECEIVE_MSG) == null) {
            receiveMsg.setChecked(true);
        } else if ((boolean) CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_RECEIVE_MSG)) {
            receiveMsg.setChecked(true);
        } else {
            receiveMsg.setChecked(false);
        }
        if (CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_DETELE_PACKAGE) == null) {
            deleteApk.setChecked(true);
        } else if ((boolean) CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_DETELE_PACKAGE)) {
            deleteApk.setChecked(true);
        } else {
            deleteApk.setChecked(false);
        }if (CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.APP_AUTOMATIC) == null) {
            automaticApk.setChecked(true);
        } else if ((boolean) CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.APP_AUTOMATIC)) {
            automaticApk.setChecked(true);
        } else {
            automaticApk.setChecked(false);
        }
        try {
            // The label shows the returned double followed by MB; if reading the size throws, the
            // label keeps its layout text.
            double size = FileSizeUtil.getFileOrFilesSize(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT), 3);
            tvMb.setText(size +"MB");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This write-back persists the defaults: on a fresh install with no keys, all four are
        // stored as true.
        CommonConfig.CreateAcacheFile().put(CommonConfig.IS_WIFI_OPEN, wifiStart.isChecked());
        CommonConfig.CreateAcacheFile().put(CommonConfig.IS_RECEIVE_MSG, receiveMsg.isChecked());
        CommonConfig.CreateAcacheFile().put(CommonConfig.IS_DETELE_PACKAGE, deleteApk.isChecked());
        CommonConfig.CreateAcacheFile().put(CommonConfig.APP_AUTOMATIC, automaticApk.isChecked());
    }


    /**
     * A CheckBox toggles itself before the click reaches this handler, so isChecked already
     * returns the new state being saved.
     */
    @OnClick({R.id.wifi_start, R.id.receive_msg, R.id.delete_apk, R.id.liner_clear, R.id.automatic_apk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wifi_start:
                CommonConfig.CreateAcacheFile().put(CommonConfig.IS_WIFI_OPEN, wifiStart.isChecked());
                break;
            case R.id.receive_msg:
                CommonConfig.CreateAcacheFile().put(CommonConfig.IS_RECEIVE_MSG, receiveMsg.isChecked());
                break;
            case R.id.delete_apk:
                CommonConfig.CreateAcacheFile().put(CommonConfig.IS_DETELE_PACKAGE, deleteApk.isChecked());
                break;
            case R.id.liner_clear:
                try {
                    // The label is set to 0MB right after this call without measuring again, even
                    // when the delete threw.
                    Config.getInstance().deleteAllFiles(new File(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tvMb.setText("0MB");
                break;
            case R.id.automatic_apk:
                CommonConfig.CreateAcacheFile().put(CommonConfig.APP_AUTOMATIC, automaticApk.isChecked());
                break;
        }
    }
}
