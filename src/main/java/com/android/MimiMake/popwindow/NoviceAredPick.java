/*
 * Full-screen new-user panel offering an invite-code claim, a no-code claim, the task list, a QQ
 * group, and a countdown text started by SetStartTime. showPopWin stores the Activity, sets
 * CommonConfig.isPopShowing and slides popLL up. Any tap first slides the panel away, then opens
 * the chosen follow-up. The invite-code path hands activity item 12001 from setBean's data to
 * InviteCodePick. On the no-code path, the claim for item 12002 is sent only when GlobalRewardPick
 * reports.
 */
package com.android.MimiMake.popwindow;

import android.Utlis.UtlisIP;
import android.app.Activity;
import android.base.APPManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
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
import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.redenevlope.CompleteTaskHttp;
import com.android.MimiMake.redenevlope.data.XinshouYouhuiBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ShareUtils;

/**
 * 弹出底部pop
 */

public class NoviceAredPick extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View pickerContainerV;
    private OnPickedListener onPickedListener;

    private String amount;
    /**
     * Set by showPopWin; both follow-up popups and the task-list launch use it, so they depend on
     * showPopWin having run.
     */
    private Activity activity;
    /**
     * Created on first use and reused for later taps; the same holds for inviteCodePick.
     */
    private GlobalRewardPick popPick;
    private InviteCodePick inviteCodePick;
    private TextView tv_time_limit;

    /**
     * Remaining countdown in milliseconds, lowered by 1000 per tick.
     */
    private long time = 0;
    /**
     * Built with the constructing thread's Looper, so each tick runs on that thread, the one that
     * updates tv_time_limit.
     */
    Handler handler = new Handler();
    /**
     * Each tick lowers time by 1 s and reschedules itself 1 s later while time is above 0. When time
     * reaches 0, the last text stays and ticking stops; dismissing the popup stops it as well.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time -= 1000;
            // formatLongToTimeStr always returns three colon-separated parts, so fields[0] to
            // fields[2] exist; for example, time 3,660,000 gives "01:01:00".
            String[] fields = formatLongToTimeStr(time).split(":");
            for (int i = 0; i < fields.length; i++) {
                tv_time_limit.setText("距离结束还有 " + fields[0] + ":" + fields[1] + ":" + fields[2]);
            }
            // Ticking stops after the tick where time reaches 0 or below; a start of 3000 shows
            // 00:00:02, 00:00:01, 00:00:00 and then ends.
            if (time > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The first update shows after 1 s, not at once. A new call restarts the one countdown.
     */
    public void SetStartTime(long milliseconds) {
        time = milliseconds;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Splits millis into whole seconds, then into hours, minutes and seconds, and pads each part
     * under 10 with a leading 0. Example: 3,723,000 ms is 3723 s, which gives 1 h, 2 min and 3 s,
     * so the result is "01:02:03". Hours of 10 or more are shown as they are, e.g. 36,000,000
     * gives "10:00:00".
     */
    public String formatLongToTimeStr(Long millis) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = (millis.intValue() / 1000) % 60;
        minute = (millis.intValue() / 1000) % 3600 / 60;
        hour = (millis.intValue() / 1000) / 3600;
        String strtime = hour + "";
        if (hour < 10) {
            strtime = "0" + hour;
        }
        if (minute < 10) {
            strtime = strtime + ":0" + minute;
        } else {
            strtime = strtime + ":" + minute;
        }
        if (second < 10) {
            strtime = strtime + ":0" + second;
        } else {
            strtime = strtime + ":" + second;
        }
        return strtime;
    }

    /**
     * Data from setBean; getListItem looks up activity items in its ArrList.
     */
    private XinshouYouhuiBean.DataBean bean;

    public NoviceAredPick(Context context) {
        this(context, null);
    }

    public NoviceAredPick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoviceAredPick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_tequan_3, null);
        pickerContainerV = view.findViewById(R.id.popLL);
        tv_time_limit = view.findViewById(R.id.tv_time_limit);
        /*填写邀请码领红包*/
        View liner_threeRed = view.findViewById(R.id.liner_threeRed);
        /*无邀请码领红包*/
        View liner_twoRed = view.findViewById(R.id.liner_twoRed);
        /*赚宝*/
        View liner_zhuanbao = view.findViewById(R.id.liner_zhuanbao);
        /*qq*/
        View img_qq = view.findViewById(R.id.img_qq);
        View otherview = view.findViewById(R.id.other);

        TextView tv_code = view.findViewById(R.id.tv_code);
        // Both labels take their amounts from string resources: xinshou_code for the invite-code
        // path and xinshou_code_no for the no-code path, the same resources the follow-up reward
        // popups show.
        tv_code.setText("填写邀请码，领" + context.getString(R.string.xinshou_code) + "元红包");
        TextView tv_code_no = view.findViewById(R.id.tv_code_no);
        tv_code_no.setText("没用邀请码，领" + context.getString(R.string.xinshou_code_no) + "元红包");

        otherview.setOnClickListener(this);
        liner_threeRed.setOnClickListener(this);
        liner_twoRed.setOnClickListener(this);
        liner_zhuanbao.setOnClickListener(this);
        img_qq.setOnClickListener(this);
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
        // Cleared at the start of the slide-out; the follow-up popups opened by onClick set it
        // again.
        CommonConfig.isPopShowing = false;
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
                // Goes through the overridden dismiss, which also stops the countdown.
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
        // Set before the window shows; it is cleared by dismissPopWin, or by the no-code reward
        // pick when it reports.
        CommonConfig.isPopShowing = true;
        this.activity = context;
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        pickerContainerV.startAnimation(trans);
    }

    /** the countdown stops with the popup; the next showing sets its start time again */
    @Override
    public void dismiss() {
        handler.removeCallbacks(runnable);
        super.dismiss();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    /**
     * 根据活动id 获取活动数据
     */
    private XinshouYouhuiBean.DataBean.ArrListBean getListItem(int activity_id) {
        // Starts from a fresh empty item, so a missing bean or an unknown id still gives a
        // non-null result with default fields. Each matching item replaces the one found before
        // it, so with duplicate ids the last one wins.
        XinshouYouhuiBean.DataBean.ArrListBean listBean = new XinshouYouhuiBean.DataBean.ArrListBean();
        if (bean != null) {
            for (XinshouYouhuiBean.DataBean.ArrListBean item : bean.getArrList()) {
                if (item.getActivity_id() == activity_id) {
                    listBean = item;
                }
            }
        }
        return listBean;
    }

    private void showRewardPop(String reward) {
        if (popPick == null) {
            popPick = new GlobalRewardPick(activity);
        }
        popPick.showPopWin(activity);
        popPick.setAmount(reward);
        popPick.setOnPickedListener(new GlobalRewardPick.OnPickedListener() {
            @Override
            public void onPickCompleted(String amount) {
                // When the reward popup reports, the claim for activity 12002 is sent with an
                // empty invite code and a null handler, so its outcome is not observed here.
                XinshouYouhuiBean.DataBean.ArrListBean listBean = getListItem(12002);
                CompleteTaskHttp.FinishEclusive("", listBean.getTitle(),
                        "" + listBean.getAward(),
                        "" + listBean.getActivity_id(),
                        UtlisIP.getIPAddress(context),
                        null);
                // GlobalRewardPick also clears this flag when it slides away right after this
                // callback returns.
                CommonConfig.isPopShowing = false;
            }
        });
    }

    private void showInviteCodePop() {
        if (inviteCodePick == null) {
            inviteCodePick = new InviteCodePick(activity);
        }
        // Set here because InviteCodePick does not set the flag itself.
        CommonConfig.isPopShowing = true;
        inviteCodePick.showPopWin(activity);
        // The item is set after the window is shown but before any tap can reach the claim button.
        inviteCodePick.setlistBean(getListItem(12001));
        // Reports from the invite-code popup are received here and ignored.
        inviteCodePick.setOnPickedListener(new InviteCodePick.OnPickedListener() {
            @Override
            public void onPickCompleted(String amount, String code) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every tap closes this panel first. dismissPopWin clears CommonConfig.isPopShowing, and the
        // popups opened below set it again, so moving this call after them would leave the flag
        // false.
        dismissPopWin();
        switch (v.getId()) {
            case R.id.other:
                // A tap outside the panel only closes it.
                break;
            case R.id.liner_threeRed:
                showInviteCodePop();
                break;
            case R.id.liner_twoRed:
                // No-code path: the reward popup shows the xinshou_code_no value followed by 元.
                showRewardPop(context.getString(R.string.xinshou_code_no) + "元");
                break;
            case R.id.liner_zhuanbao:
                // Opens DaskListActivity through APPManager with the stored activity; neither this
                // path nor the QQ one sets isPopShowing again.
                APPManager.getInstance().showActivity(activity, DaskListActivity.class);
                break;
            case R.id.img_qq:
                // Passes the configured group code and the context to ShareUtils.
                ShareUtils.JoinQQGroup(CommonConfig.QQGroupCode, context);
                break;

        }
    }


    public interface OnPickedListener {
        void onPickCompleted(String amount);

        void onPickCompleted();
    }

    public XinshouYouhuiBean.DataBean getBean() {
        return bean;
    }

    /**
     * Must be called before a claim tap for getListItem to find real items; otherwise items with
     * default fields are sent.
     */
    public void setBean(XinshouYouhuiBean.DataBean bean) {
        this.bean = bean;
    }

    public void setOnPickedListener(OnPickedListener onPickedListener) {
        this.onPickedListener = onPickedListener;
    }
}
