/*
 * Shows a custom view in a full-width Dialog placed just below an anchor view and reaching the
 * bottom of the screen, sliding the content down into place on show and back up on dismiss. The
 * Dialog is created on the first showAsDropDown, which positions its window from the anchor's
 * location before starting the slide-in. dismiss() runs the slide-out and closes the Dialog when
 * it ends; the back key and a press outside the content both go through dismiss(). isFromDismiss
 * keeps the dismiss listener from being notified a second time when the Dialog closes at the end
 * of that animated path.
 */
package android.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import mimimake.android.com.common_base.R;

public class CustomFullScreenPopWindow {

    private Activity mContext;
    private Dialog dialogWindow;
    private Window window;
    private View contentView;
    private ObjectAnimator showAnim;
    private ObjectAnimator dismissAnim;

    /**
     * Set just before the animated path closes the Dialog, so onDismiss skips the listener that
     * dismiss() already called; showAsDropDown resets it.
     */
    private boolean isFromDismiss = false;

    public CustomFullScreenPopWindow(Activity context) {
        mContext = context;
        initDialog();
    }

    /**
     * Only inflates the content; the Dialog is built later in configDialog.
     */
    void initDialog() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.common_full_screen_selector, null);
    }

    private void configDialog() {
        // The Dialog is shown before its window gets the content view, and the key and touch
        // listeners below are added after that.
        dialogWindow = new AlertDialog.Builder(mContext, R.style.general_housing_dialog).create();
        dialogWindow.setCancelable(true);
        dialogWindow.show();
        window = dialogWindow.getWindow();
        window.setContentView(contentView);
        // Clearing these flags lets the window take focus and bring up the soft keyboard for
        // inputs in the custom content.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (!isFromDismiss) {
                    if (mOnPopupWindowDismissListener != null) {
                        mOnPopupWindowDismissListener.popupWindowDismiss();
                    }
                    isFromDismiss = false;
                }
            }
        });
        dialogWindow.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (null != dialog && dialogWindow.isShowing()) {
                            dismiss();
                        }
                        // Back is consumed even when the dialog is not showing, so it never
                        // reaches the default cancel handling.
                        return true;
                }
                return false;
            }
        });
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = (int) event.getY();
                int x = (int) event.getX();
                int offsetY = contentView.getTop();
                // The rectangle runs from the content's top to its height, in decor coordinates; a
                // press-down outside it starts the animated dismiss.
                Rect rect = new Rect(0, offsetY, contentView.getWidth(), contentView.getHeight());
                if (!rect.contains(x, y) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    public void showAsDropDown(View anchor) {
        // This shows the Dialog and sizes it first, so the window height is known when the slide
        // animation is created below.
        calculateContentHeight(anchor);
        isFromDismiss = false;

        if (showAnim == null) {
            // Created once, using the height just given to the window, which the content fills: the
            // content itself is not laid out yet on the first show. Later height changes do not
            // change the slide distance.
            showAnim = ObjectAnimator.ofFloat(contentView, "translationY", -window.getAttributes().height, 0);
            showAnim.setDuration(300);
        }
        if (showAnim.isRunning()) {
            return;
        }
        // A show request during the slide-out is ignored rather than reversing it.
        if (dismissAnim != null && dismissAnim.isRunning()) {
            return;
        }
        showAnim.start();

    }

    /**
     * With the anchor at y = 200 in its window, a height of 100 and a 1920 px display, the window
     * starts at y = 300 and is 1620 px tall.
     */
    private void calculateContentHeight(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        show();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.y = location[1] + anchor.getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = mContext.getWindowManager().getDefaultDisplay().getHeight() - (location[1] + anchor.getHeight());
        window.setAttributes(params);
    }

    private View content;

    public CustomFullScreenPopWindow addCustomContent(View view) {
        // The layout's root must be a FrameLayout; each call adds another child, so repeated calls
        // stack views.
        FrameLayout root = (FrameLayout) contentView;
        content = view;
        root.addView(view);
        return this;
    }

    public void dismiss() {
        if (dismissAnim == null) {
            // The slide distance is taken from the content height on the first dismiss and reused
            // afterwards.
            dismissAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0, -contentView.getHeight());
            dismissAnim.setDuration(300);
        }
        if (dismissAnim.isRunning()) {
            return;
        }
        if (showAnim != null && showAnim.isRunning()) {
            return;
        }
        // The listener is notified when the slide-out starts, not after the Dialog closes.
        if (mOnPopupWindowDismissListener != null) {
            mOnPopupWindowDismissListener.popupWindowDismiss();
        }
        dismissAnim.start();
        dismissAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set before dismissing so the Dialog's dismiss listener does not notify the
                // listener again.
                isFromDismiss = true;
                dialogWindow.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void show() {
        if (null == dialogWindow) {
            configDialog();
        }
        if (!dialogWindow.isShowing()) {
            dialogWindow.show();
        }
    }

    private OnPopupWindowDismissListener mOnPopupWindowDismissListener;

    public void setOnPopupWindowDismissListener(OnPopupWindowDismissListener listener) {
        this.mOnPopupWindowDismissListener = listener;
    }

    public interface OnPopupWindowDismissListener {
        void popupWindowDismiss();
    }

    public boolean isShowing() {
        return dialogWindow != null && dialogWindow.isShowing();
    }

    public Dialog getDialog() {
        return dialogWindow;
    }
}
