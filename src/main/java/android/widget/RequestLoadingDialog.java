/*
 * Provides one process-wide loading dialog, obtained through getInstance and driven by messages on
 * a main-looper Handler. showLoading records a context and posts MESSAGE_SHOW. That message builds
 * and shows the dialog, schedules a MESSAGE_RESET after mDelayTime, and optionally starts a
 * once-per-second MESSAGE_COUNTDOWN that cancels all HTTP requests when it reaches zero. mQueue
 * counts outstanding show requests: each show offers a context and each dismissLoading polls one,
 * and MESSAGE_DISMISS closes the dialog only when the queue is empty. reset clears pending
 * messages, the dialog and the queue; it runs on a context switch, on user cancel and on timeout.
 */
package android.widget;

import android.Utlis.StringTools;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.base.APPManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.net.AsyHttpManger;
import com.android.base.utils.LogMgr;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import mimimake.android.com.common_base.R;

/**
 * loading dialog
 */
public class RequestLoadingDialog {

    private static final String TAG = "RequestLoadingDialog";

    private TextView mTipTextView;
    private static RequestLoadingDialog requestLoadingDialog;
    private TextView textView;
    private String contentStr;
    private boolean forceCancelLoading;

    /**
     * it is reset to 0 in getInstance
     */
    private static long delayShowCountDownTimeOffset = 0;

    /**
     * Holds one entry per outstanding show request, and the same context may appear several times.
     * It is created on the first getInstance call.
     */
    private static Queue<Context> mQueue;

    private Dialog loadingDialog;


    private static final int MESSAGE_DISMISS = 0xff00;
    private static final int MESSAGE_RESET = 0xff01;
    private static final int MESSAGE_SHOW = 0xff02;
    private static final int MESSAGE_COUNTDOWN = 0xff03;

    private boolean showCountDown = true;

    /**
     * time before the showing loading is reset
     */
    private long mDelayTime = 30 * 1000;
    /**
     * This timeout is used when showLoading(long) receives -1.
     */
    private static long DELAY_DISMISS_TIME_OFFSET = 30 * 1000;


    private Context mContext;

    private RequestLoadingDialog() {
    }

    public synchronized static RequestLoadingDialog getInstance() {

        if (requestLoadingDialog == null) {
            requestLoadingDialog = new RequestLoadingDialog();
            mQueue = new LinkedBlockingQueue<>();
        }

        // Every call, not only the first, restores these defaults. A count-down delay set by an
        // earlier showLoading(boolean, long, long) call does not survive a later getInstance.
        DELAY_DISMISS_TIME_OFFSET = 30 * 1000;
        delayShowCountDownTimeOffset = 0;
        return requestLoadingDialog;
    }

    /**
     * The handler is bound to the main looper, so every case runs on the UI thread whichever
     * thread calls showLoading or dismissLoading.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            switch (what) {

                case MESSAGE_COUNTDOWN:
                    if (mTipTextView == null) {
                        break;
                    }
                    int currentSecond = msg.arg1;
                    try {
                        mTipTextView.setText(String.format("%s", currentSecond));
                    } catch (Exception e) {
                        LogMgr.error(e.toString());
                    }
                    // arg1 carries the seconds left. Each tick displays the value and reposts
                    // itself with one less after 1000 ms. At 0, clearing the queue lets the
                    // scheduled MESSAGE_DISMISS actually close the dialog.
                    if (currentSecond <= 0) {

                        sendEmptyMessageDelayed(MESSAGE_DISMISS, 100);
                        AsyHttpManger.cancel();
                        mQueue.clear();
                    } else {
                        Message countDown = obtainMessage();
                        currentSecond--;
                        countDown.arg1 = currentSecond;
                        countDown.what = MESSAGE_COUNTDOWN;
                        sendMessageDelayed(countDown, 1000);
                    }
                    break;
                case MESSAGE_DISMISS:

                    LogMgr.debug(TAG, "=======================current loading queue size=====================" + mQueue.size());
                    printQueue();
                    // Any show request still queued keeps the dialog open.
                    if (mQueue.size() > 0) {
                        return;
                    }
                    dismiss();
                    break;
                case MESSAGE_RESET:

                    LogMgr.debug(TAG, "=======================MESSAGE_RESET BEGIN=====================");
                    // This only acts while the dialog is showing, so a timeout that fires after
                    // dismissal does nothing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        AsyHttpManger.cancel();
                        // MESSAGE_SHOW always sends true, so a timeout raised by a show always
                        // takes the forced branch.
                        boolean forceCancelLoading = (msg.obj != null && (boolean) msg.obj);
                        AsyHttpManger.cancel();
                        if (forceCancelLoading) {
                            Activity activity = APPManager.getInstance().getTopActivity();
                            // When the top activity's decor view is fully opaque (alpha 1.0), the
                            // handler returns here and leaves the dialog and queue as they are.
                            // Otherwise the top activity, if there is one, is finished before reset.
                            if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null && 1.0f == activity.getWindow().getDecorView().getAlpha()) {
                                return;
                            }
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        reset();
                        LogMgr.debug(TAG, "=======================MESSAGE_RESET END=====================");
                    }
                    break;
                case MESSAGE_SHOW:
                    initContent(mContext);

                    // Earlier timeout and count-down messages are dropped, so each show restarts
                    // both timers from now.
                    removeMessages(MESSAGE_RESET);
                    removeMessages(MESSAGE_COUNTDOWN);
                    Message resetLoadingMessage = obtainMessage();
                    resetLoadingMessage.what = MESSAGE_RESET;
                    resetLoadingMessage.obj = true;
                    sendMessageDelayed(resetLoadingMessage, mDelayTime);

                    if (showCountDown) {
                        Message countDown = obtainMessage();
                        // With mDelayTime 30000 and an offset of 10000, the first tick is posted
                        // 10 s later and shows 20, so reaching 0 coincides with the 30 s reset.
                        // The integer division truncates partial seconds.
                        countDown.arg1 = (int) (((mDelayTime - delayShowCountDownTimeOffset) / 1000));
                        countDown.what = MESSAGE_COUNTDOWN;
                        sendMessageDelayed(countDown, delayShowCountDownTimeOffset);
                    }
                    LogMgr.debug(TAG, "=======================MESSAGE_SHOW=====================");
                    break;
                default:
                    break;
            }
        }
    };

    private void initContent(Context context) {
        // The context is queued before the showing check, so a MESSAGE_SHOW that arrives while the
        // dialog is visible only adds a queue entry.
        mQueue.offer(context);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        LogMgr.debug(TAG, String.format("=======================%s loading add=====================", context.toString()));
        printQueue();
        loadingDialog = new AlertDialog.Builder(context, R.style.general_housing_tips_dialog).create();
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消所有请求并重置
                AsyHttpManger.cancel();
                reset();
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        //有提示内容时显示该内容
        textView = (TextView) view.findViewById(R.id.tv_error_layout);
        // Content is shown once and then cleared, and it makes the dialog non-cancelable. The next
        // show without content is cancelable again.
        if (!StringTools.isEmpty(contentStr)) {
            textView.setText(contentStr);
            contentStr = "";
            //设置不可以取消弹出框的
            loadingDialog.setCancelable(false);
        }

        // Private animation fields of the progress drawable are set through reflection. If any
        // field is missing on the device's drawable class, the exception is logged and the default
        // animation stays.
        try {
            ProgressBar mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
            Drawable drawable = mProgressBar.getIndeterminateDrawable();
            Field mStateField = drawable.getClass().getDeclaredField("mState");
            mStateField.setAccessible(true);
            Object mState = mStateField.get(drawable);
            Field mFrameDurationField = mState.getClass().getDeclaredField("mFrameDuration");
            mFrameDurationField.setAccessible(true);
            mFrameDurationField.set(mState, 18);
            Field mFramesCountField = mState.getClass().getDeclaredField("mFramesCount");
            mFramesCountField.setAccessible(true);
            mFramesCountField.set(mState, 100);
            Field mIncrementField = drawable.getClass().getDeclaredField("mIncrement");
            mIncrementField.setAccessible(true);
            mIncrementField.set(drawable, 3.6f);
        } catch (Exception e) {
            LogMgr.error(e.toString());
        }
        mTipTextView = (TextView) view.findViewById(R.id.tipLabel);
        // -1 is MATCH_PARENT, so the dialog window fills the screen.
        loadingDialog.getWindow().setLayout(-1, -1);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(params);

        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        loadingDialog.getWindow().setContentView(view, contentParams);
        LogMgr.info("============================ loading showing ==============================");

    }


    /**
     * 显示请求loading
     */
    public synchronized void showLoading(Context context, int second) {
        // Seconds are converted to milliseconds, so 20 gives 20000. The value persists for later
        // calls that do not set it.
        mDelayTime = second * 1000;
        showLoading(context);
    }

    /**
     * 显示请求loading
     */
    public synchronized void showLoading(Context context) {

        if (context == null) {
            return;
        }

        // Contexts are compared by identity. A different one discards the current dialog, its
        // timers and every queued request first.
        if (mContext != context) {

            reset();
        }

        mContext = context;
        // While a dialog is visible, a further show only adds a queue entry and does not restart
        // the timers. One more dismissLoading is then needed before the dialog closes.
        if (loadingDialog != null && loadingDialog.isShowing()) {

            LogMgr.debug(TAG, String.format("=======================%s has loading no handle=====================", context.toString()));
            mQueue.offer(context);

            LogMgr.debug(TAG, String.format("=======================%s loading add=====================", context.toString()));
            printQueue();
        } else {
            // A time of 0 is already past, so MESSAGE_SHOW runs when the main looper next reaches
            // it, never inside this call. mContext is read at that point.
            handler.sendEmptyMessageAtTime(MESSAGE_SHOW, 0);
        }
    }

    public synchronized void showLoading(boolean showCountDown, long delayCountDownTime, long delayDismissTime) {
        this.showCountDown = showCountDown;
        delayShowCountDownTimeOffset = delayCountDownTime;

        showLoading(delayDismissTime);
    }

    public synchronized void showLoading(boolean showCountDown, long delayCountDownTime, long delayDismissTime, String content) {
        this.showCountDown = showCountDown;
        delayShowCountDownTimeOffset = delayCountDownTime;
        this.contentStr = content;

        showLoading(delayDismissTime);
    }


    /**
     * 显示请求loading
     */
    public synchronized void showLoading(long delayTime) {

        // -1 selects DELAY_DISMISS_TIME_OFFSET; any other value, including 0, is used as
        // milliseconds. A null top activity makes showLoading(Context) return without showing
        // anything.
        mDelayTime = (-1 == delayTime ? DELAY_DISMISS_TIME_OFFSET : delayTime);
        showLoading(APPManager.getInstance().getTopActivity());
    }

    private void reset() {
        // Removing all callbacks and messages also drops any pending MESSAGE_SHOW or
        // MESSAGE_DISMISS.
        handler.removeCallbacksAndMessages(null);
        dismiss();
        mQueue.clear();
    }

    private void printQueue() {
        for (Context c : mQueue) {
            LogMgr.debug(TAG, "======mQueue loading======" + c.toString());
        }
    }

    public synchronized void dismiss() {
        if (loadingDialog == null) {
            return;
        }
        // Only the count-down stops; a pending MESSAGE_RESET stays scheduled. This close is no user
        // cancel, so it only dismisses: a cancel would fire the listener that aborts every request.
        handler.removeMessages(MESSAGE_COUNTDOWN);
        loadingDialog.dismiss();
        // Clearing the reference makes the next MESSAGE_SHOW build a new dialog.
        loadingDialog = null;
        LogMgr.debug(TAG, "======================= dismiss loading dialog=====================");
    }

    /**
     * 隐藏请求loading
     */
    public synchronized boolean dismissLoading() {

        boolean removed = false;
        // One entry is polled if there is any. The method returns false when the queue was already
        // empty, but MESSAGE_DISMISS is still scheduled, and it closes the dialog if the queue is
        // empty 100 ms later.
        if (mQueue.size() > 0) {
            Context polled = mQueue.poll();
            removed = true;
            LogMgr.debug(TAG, String.format("=======================%s loading remove=====================", polled.toString()));
        }

        handler.sendEmptyMessageDelayed(MESSAGE_DISMISS, 100);
        return removed;

    }

    /**
     * 隐藏请求loading
     */
    public synchronized void dismissLoadingDialogImmediatly(Context context) {

        // The dialog closes at once only when this exact context is the sole queue entry.
        // Otherwise this behaves as dismissLoading, with its 100 ms delayed check.
        if (mQueue.size() == 1 && mQueue.peek() == context) {
            mQueue.poll();
            LogMgr.info(TAG, "dismissLoadingDialogImmediatly, context : " + context);
            dismiss();
        } else {
            dismissLoading();
        }

    }


}
