/*
 * Full-screen popup where the user types an invite code to claim a new-user red packet. showPopWin
 * clears the field and slides the popLL panel up. A tap on liner_recerve checks the code, then
 * sends it through CompleteTaskHttp.FinishEclusive with the title, award and activity id of the
 * item from setlistBean and the device IP. Only the onSuccess(String) callback moves on: it opens
 * a GlobalRewardPick showing the xinshou_code amount plus 元, then slides this panel away. When
 * that reward popup reports, the amount and the returned code go to this class's OnPickedListener.
 */
package com.android.MimiMake.popwindow;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.redenevlope.CompleteTaskHttp;
import com.android.MimiMake.redenevlope.data.XinshouYouhuiBean;
import com.android.MimiMake.utils.ListerHandler;

/**
 * 填写邀请码弹窗
 */

public class InviteCodePick extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View pickerContainerV;
    private OnPickedListener onPickedListener;
    private String amount;
    private EditText ed_invitecode;
    /**
     * Created on the first successful claim and reused afterwards; its listener is replaced each
     * time.
     */
    private GlobalRewardPick popPick;
    /**
     * Set by showPopWin and used to create and show popPick.
     */
    private Activity activity;

    /**
     * Activity data sent with the claim; while it is null the claim tap does nothing after the
     * empty-code check.
     */
    XinshouYouhuiBean.DataBean.ArrListBean listBean;

    public InviteCodePick(Context context) {
        this(context, null);
    }

    public InviteCodePick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteCodePick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_tequan_1, null);
        pickerContainerV = view.findViewById(R.id.popLL);
        View otherview = view.findViewById(R.id.other);
        TextView tx_tip = view.findViewById(R.id.tv_code_tx);
        // The label is 领取, then the xinshou_code string resource, then 元红包.
        tx_tip.setText("领取" + context.getString(R.string.xinshou_code) + "元红包");

        ed_invitecode = view.findViewById(R.id.ed_invitecode);
        otherview.setOnClickListener(this);
        view.findViewById(R.id.liner_recerve).setOnClickListener(this);
        // Focusable so the EditText inside the popup window can take focus and keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 带有动画效果关闭
     */
    private void dismissPopWin() {
        // Slides popLL down by its own height over 400 ms, and dismiss runs only when the slide
        // ends; unlike the reward popups, this does not touch CommonConfig.isPopShowing.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
        // The activity is kept for the follow-up GlobalRewardPick, so showRewardPop depends on
        // showPopWin having run first.
        this.activity=context;
        // The field is emptied on each showing, so a reused instance does not start with the
        // previous code.
        ed_invitecode.setText("");
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        pickerContainerV.startAnimation(trans);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public void setlistBean(XinshouYouhuiBean.DataBean.ArrListBean listBean) {
        this.listBean=listBean;
    }

    private void showRewardPop(String reward,String code) {
        if (popPick == null) {
            popPick = new GlobalRewardPick(activity);
        }
        // Shown first, then the amount is set on the open window; the listener below is replaced
        // on every call.
        popPick.showPopWin(activity);
        popPick.setAmount(reward);
        // amount comes with 元 already stripped by GlobalRewardPick, and code is the value
        // returned by the request.
        popPick.setOnPickedListener(new GlobalRewardPick.OnPickedListener() {
            @Override
            public void onPickCompleted(String amount) {
                if (onPickedListener!=null){
                    // code is captured from this call, so each report pairs the reward popup's
                    // amount with the code from the request that opened it.
                    onPickedListener.onPickCompleted(amount,code);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other:
                dismissPopWin();
                break;
            case R.id.liner_recerve:
                String invitecode = ed_invitecode.getText().toString();
                // An empty entry shows a toast and returns before any request is made.
                if (StringTools.isEmpty(invitecode)) {
                    ToastUtil.showToast("请输入邀请码");
                    return;
                }
                if (listBean != null) {
                    // Award and activity id are sent as text by joining them to an empty string;
                    // the IP comes from UtlisIP for the stored context.
                    CompleteTaskHttp.FinishEclusive(invitecode, listBean.getTitle(),
                            "" + listBean.getAward(), "" + listBean.getActivity_id(), UtlisIP.getIPAddress(context),
                            new ListerHandler() {
                                // On failure, and on the success callback that takes no argument,
                                // nothing happens and this popup stays open for another try.
                                @Override
                                public void onFailed() {
                                }

                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onSuccess(String code) {
                                    // The reward popup opens before this one closes; it shows the
                                    // xinshou_code value followed by 元, and GlobalRewardPick cuts
                                    // that back to the part before 元 when it reports.
                                    showRewardPop(context.getString(R.string.xinshou_code) + "元",code);
                                    dismissPopWin();
                                }
                            });
                }
                break;
        }
    }


    public interface OnPickedListener {
        /**
         * amount is the reward text before 元; code is the string the request passed to
         * ListerHandler.onSuccess.
         */
        void onPickCompleted(String amount, String code);
    }

    public void setOnPickedListener(OnPickedListener onPickedListener) {
        this.onPickedListener = onPickedListener;
    }
}
