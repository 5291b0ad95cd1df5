/*
 * Keeps one shared full-screen progress dialog with a message line. showLoading is the entry
 * point: if the passed context differs from the last one, it dismisses the old dialog, then either
 * rewrites the text of a dialog that is still showing or builds a new one through initContent.
 * While a dialog is showing, a new isCancel value has no effect until dismiss has run and the
 * dialog is built again.
 */
package android.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.utils.LogMgr;

import java.lang.reflect.Field;

import mimimake.android.com.common_base.R;

public class UpDateDialog {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * get one object.
     */
    private static UpDateDialog instance = null;
    private static final String TAG = "UpDateDialog";
    /**
     * Set each time initContent inflates the layout; dismiss does not clear it.
     */
    private TextView tvUpdate;
    private UpDateDialog() {

    }

    public static synchronized UpDateDialog getInstance() {
        if (instance == null) {
            instance = new UpDateDialog();
        }
        return instance;
    }

    /**
     * Last context given to showLoading, compared by identity to decide whether the old dialog
     * must be torn down.
     */
    private Context mContext;
    private Dialog loadingDialog;

    /**
     * show() runs before the window gets its layout and content, because the dialog installs its
     * own content when first shown and would otherwise replace the inflated view.
     */
    private void initContent(Context context, String message, boolean isCancel) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        LogMgr.debug(TAG, String.format("=======================%s loading add=====================", context
                .toString()));
        loadingDialog = new AlertDialog.Builder(context,R.style.general_housing_tips_dialog).create();
        loadingDialog.setCancelable(isCancel);
        loadingDialog.setCanceledOnTouchOutside(isCancel);
        loadingDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        tvUpdate = (TextView) view.findViewById(R.id.tv_update);
        tvUpdate.setText(message);
        // Adjusts the indeterminate animation through its private fields; 1000 / 55 is integer
        // division, so the frame duration becomes 18. If any field is absent on this drawable
        // class, the error is only logged and the dialog still shows with the default animation.
        try {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
            Drawable drawable = progressBar.getIndeterminateDrawable();
            Class drawableClass = drawable.getClass();
            Field fieldState = drawableClass.getDeclaredField("mState");
            fieldState.setAccessible(true);
            Object objState = fieldState.get(drawable);
            Class stateClass = objState.getClass();
            Field fieldFrameDuration = stateClass.getDeclaredField("mFrameDuration");
            fieldFrameDuration.setAccessible(true);
            fieldFrameDuration.set(objState, 1000 / 55);

            Field fieldFramesCount = stateClass.getDeclaredField("mFramesCount");
            fieldFramesCount.setAccessible(true);
            fieldFramesCount.set(objState, 100);

            Field fieldIncrement = drawableClass.getDeclaredField("mIncrement");
            fieldIncrement.setAccessible(true);
            fieldIncrement.set(drawable, 3.6f);
        } catch (Exception e) {
            LogMgr.error(e.toString());
        }
        // -1 equals MATCH_PARENT, so the window fills the screen in both directions.
        loadingDialog.getWindow().setLayout(-1, -1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        loadingDialog.getWindow().setContentView(view, params);
        LogMgr.info("============================ loading showing ==============================");
    }


    /**
     * A null context does nothing, and any exception is printed and swallowed.
     */
    public synchronized void showLoading(Context context, String message, boolean isCancel) {
        if (context == null) {
            return;
        }
        try {
            if (this.mContext != context) {
                reset();
            }
            this.mContext = context;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                updateText(message);
            } else {
                initContent(context, message, isCancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the first dialog is built this does nothing.
     */
    public void updateText(String title) {
        if (tvUpdate != null) {
            tvUpdate.setText(title);
        }
    }

    private void reset() {
        dismiss();
    }

    /**
     * Setting the field to null makes the next showLoading build a new dialog, and the null check
     * makes repeated calls harmless.
     */
    public synchronized void dismiss() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog.cancel();
        loadingDialog = null;
    }
}
