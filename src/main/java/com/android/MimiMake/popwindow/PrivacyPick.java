/*
 * Shows a full-screen, fading popup for the agreement and privacy links. Opening a link starts
 * MainYonghuAct or MainYisiAct through APPManager from the activity passed to showPopWin, and the
 * popup stays open. Agreeing stores true under ACCEPTED in SPUtils and closes it. Refusing only
 * closes it, so the key stays unset.
 */
package com.android.MimiMake.popwindow;

import android.Utlis.SPUtils;
import android.app.Activity;
import android.base.APPManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.MimiMake.R;
import com.android.MimiMake.splash.MainYisiAct;
import com.android.MimiMake.splash.MainYonghuAct;

/**
 * Asks the user to accept the user agreement and the privacy policy, each opening from its link.
 * Accepting is kept as "updata.yonghuyinsixieyi"; until then the home tab asks again.
 */
public class PrivacyPick extends PopupWindow implements View.OnClickListener {
    public static final String ACCEPTED = "updata.yonghuyinsixieyi";
    private final Context context;
    /**
     * Set by showPopWin, even when null. Until then, link clicks pass null to showActivity.
     */
    private Activity activity;

    public PrivacyPick(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_privacy, null);
        view.findViewById(R.id.tv_xieyi).setOnClickListener(this);
        view.findViewById(R.id.tv_yinsi).setOnClickListener(this);
        view.findViewById(R.id.privacy_agree).setOnClickListener(this);
        view.findViewById(R.id.privacy_refuse).setOnClickListener(this);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(view);
        // Matching the parent in both directions lets the popup cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        this.activity = activity;
        // Skips a null activity and skips showing a second time while already visible.
        if (activity != null && !isShowing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Link clicks do not dismiss, so the user comes back to the popup after reading.
            case R.id.tv_xieyi:
                APPManager.getInstance().showActivity(activity, MainYonghuAct.class);
                break;
            case R.id.tv_yinsi:
                APPManager.getInstance().showActivity(activity, MainYisiAct.class);
                break;
            case R.id.privacy_agree:
                // The flag is stored before dismiss, so a later check reads it as accepted.
                SPUtils.setBoolean(context, ACCEPTED, true);
                dismiss();
                break;
            case R.id.privacy_refuse:
                // Nothing is stored, so the popup can be shown again later.
                dismiss();
                break;
        }
    }
}
