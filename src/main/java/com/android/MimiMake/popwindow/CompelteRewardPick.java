/*
 * Full-screen popup that shows a reward amount in tv_money and, when go_zhuanqian is tapped,
 * passes that amount to an OnPickedListener with everything from the first 元 onward cut off. The
 * caller builds it, sets the amount and listener, then calls showPopWin with an Activity. The
 * popLL panel slides up from one own height below its place. dismissPopWin slides it back down
 * over 400 ms, and dismiss runs only when that slide ends. amount is the one piece of state shared
 * between setAmount and onClick.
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

/**
 * 弹出底部pop
 */

public class CompelteRewardPick extends PopupWindow implements View.OnClickListener {
    /**
     * Used only by initView to inflate the layout.
     */
    private Context context;
    /**
     * The popLL panel; both slide animations move only this view, not the whole content view.
     */
    private View pickerContainerV;
    private OnPickedListener onPickedListener;
    private TextView tv_money;
    /**
     * Raw text from setAmount; onClick may overwrite it with the part before 元, so a second tap
     * reuses the shortened value.
     */
    private String amount;

    public CompelteRewardPick(Context context) {
        this(context, null);
    }

    public CompelteRewardPick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The view is inflated and wired at once, so setAmount and showPopWin
     * work right after construction.
     */
    public CompelteRewardPick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_tequan_7, null);

        View btGo = view.findViewById(R.id.go_zhuanqian);
        pickerContainerV = view.findViewById(R.id.popLL);
        tv_money = view.findViewById(R.id.tv_money);
        View otherview = view.findViewById(R.id.other);

        btGo.setOnClickListener(this);
        otherview.setOnClickListener(this);

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(view);
        // MATCH_PARENT in both directions makes the window cover the screen around the panel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 带有动画效果关闭
     */
    private void dismissPopWin() {
        // Y delta runs from 0 to 1 of the panel's own height, so popLL slides straight down out of
        // its place.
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
                // The window closes only after the slide finishes, so the panel is seen leaving
                // before the window goes.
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

        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // The window is shown before the slide starts, so popLL is attached when its animation
        // begins; Y runs from one own height below to 0, moving it up into place.
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        pickerContainerV.startAnimation(trans);
    }

    /**
     * Call after construction; tv_money shows the string exactly as given, e.g. "5.00元", while
     * amount keeps it for onClick.
     */
    public void setAmount(String amount) {
        this.amount=amount;
        tv_money.setText(amount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_zhuanqian://点击立即转钱
                // With no listener, or an amount StringTools.isEmpty treats as empty, nothing is
                // reported, but the popup still closes below. Example: "5.00元" is cut at index 4
                // and the listener gets "5.00"; a string without 元 passes unchanged.
                if (onPickedListener != null && !StringTools.isEmpty(amount)) {
                    if (amount.contains("元")){
                        amount=amount.substring(0,amount.indexOf("元"));
                    }
                    onPickedListener.onPickCompleted(amount);
                }
                dismissPopWin();
                break;
        }
    }

    /**
     * onPickCompleted receives the amount with 元 removed.
     */
    public interface OnPickedListener {
        void onPickCompleted(String amount);
    }

    public void setOnPickedListener(OnPickedListener onPickedListener) {
        this.onPickedListener = onPickedListener;
    }
}
