/*
 * Full-screen reward popup built on layout pop_new_tequan_2 that also keeps the shared
 * CommonConfig.isPopShowing flag. showPopWin sets the flag to true, and dismissPopWin sets it to
 * false at the start of its 400 ms slide-out. The other popups in this package call showPopWin,
 * then setAmount and setOnPickedListener on one reused instance. Taps on go_zhuanqian and on the
 * other view both close the popup, and only go_zhuanqian reports to the listener.
 */
package com.android.MimiMake.popwindow;

import android.Utlis.StringTools;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 弹出底部pop
 */

public class GlobalRewardPick extends PopupWindow implements View.OnClickListener {
    /**
     * Full-screen popup showing one reward amount. It sets CommonConfig.isPopShowing while open and
     * reports the amount without 元 when go_zhuanqian is tapped.
     */
    private Context context;
    /**
     * The popLL panel, the only view the slide animations move.
     */
    private View pickerContainerV;
    private OnPickedListener onPickedListener;
    private TextView tv_money;
    /**
     * Text from setAmount; onClick can overwrite it with the part before 元.
     */
    private String amount;

    public GlobalRewardPick(Context context) {
        this(context, null);
    }

    public GlobalRewardPick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalRewardPick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_tequan_2, null);

        View btGo = view.findViewById(R.id.go_zhuanqian);
        pickerContainerV = view.findViewById(R.id.popLL);
        tv_money = view.findViewById(R.id.tv_money);
        View otherview = view.findViewById(R.id.other);

        btGo.setOnClickListener(this);
        otherview.setOnClickListener(this);

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 带有动画效果关闭
     */
    private void dismissPopWin() {
        // The flag is cleared as soon as the slide-out starts, not when dismiss runs 400 ms later,
        // so code checking it can see false while this popup is still leaving.
        CommonConfig.isPopShowing=false;
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss happens only after the slide ends.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    public synchronized void showPopWin(Activity context) {
        if (context == null) {
            return;
        }
        // Set before the window appears; both handled taps reach dismissPopWin, which clears it.
        CommonConfig.isPopShowing=true;
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Shown centred over the activity's decor view before popLL starts sliding up from one own
        // height below.
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        pickerContainerV.startAnimation(trans);
    }

    /**
     * Callers run this after showPopWin, so the text changes on the already open window.
     */
    public void setAmount(String amount) {
        this.amount=amount;
        tv_money.setText(amount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_zhuanqian:
                // Example: "2元" becomes "2" before the listener gets it; with no listener or an
                // empty amount the tap only closes the popup.
                if (onPickedListener != null && !StringTools.isEmpty(amount)) {
                    if (amount.contains("元")){
                        amount=amount.substring(0,amount.indexOf("元"));
                    }
                    onPickedListener.onPickCompleted(amount);
                }
                dismissPopWin();
                break;
            // A tap on the area around the panel closes it without reporting anything.
            case R.id.other:
                dismissPopWin();
                break;
        }
    }

    public interface OnPickedListener {
        void onPickCompleted(String amount);
    }

    /**
     * A new listener replaces the previous one; callers that reuse one instance set it again each
     * time they show it.
     */
    public void setOnPickedListener(OnPickedListener onPickedListener) {
        this.onPickedListener = onPickedListener;
    }
}
