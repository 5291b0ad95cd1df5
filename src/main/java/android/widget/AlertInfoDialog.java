/*
 * Builds a modal tip dialog from an inflated layout with a title, a divider, a middle container
 * and a footer container, and shows it over a half-transparent black mask added to the host
 * Activity's content. Callers set it up through chained setters that fill or toggle views in the
 * inflated tree, then call show(), which adds the mask and creates the Dialog on first use. When
 * the Dialog is dismissed, its dismiss listener calls hideLayer to remove the mask.
 * DefaultButtonGroup is a confirm and cancel footer; when passed to setDefaultFooter, its missing
 * callbacks are replaced with ones that close the dialog.
 */
package android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import mimimake.android.com.common_base.R;

public class AlertInfoDialog {

    /**
     * Kept when the constructor gets a null or empty title, since only a non-empty title replaces
     * it.
     */
    private String defaultTitle = "温馨提示";
    private Activity mContext;
    protected TextView title;
    protected View divider;
    private View content;
    private FrameLayout footerbuttoncontainer;
    private FrameLayout midcontentcontainer;
    /**
     * Null until the first show(); later shows reuse the same Dialog and the same content tree.
     */
    private Dialog tipsDialog;
    /**
     * Only the mask added by the latest show() is held here, so hideLayer removes that one view.
     */
    private FrameLayout maskShield;


    /**
     * The layout is inflated here rather than in show(), because every setter writes into its
     * views and expects them to exist before the dialog is built.
     */
    public AlertInfoDialog(Activity context, String title) {
        mContext = context;
        if (null != title && !title.isEmpty()) {
            defaultTitle = title;
        }
        initContent();
    }

    public AlertInfoDialog(Activity context) {
        this(context, "");
    }

    private void initContent() {
        // Inflated with no parent; the tree becomes the window content in initializedDialog, so
        // setters work the same whether called before or after show().
        content = LayoutInflater.from(mContext).inflate(R.layout.tips_dialog, null);
        title = (TextView) content.findViewById(R.id.top_title);
        divider = content.findViewById(R.id.divider);
        title.setText(defaultTitle);
        divider.setVisibility(View.VISIBLE);
        footerbuttoncontainer = (FrameLayout) content.findViewById(R.id.footer_button_container);
        midcontentcontainer = (FrameLayout) content.findViewById(R.id.mid_content_container);
    }

    /**
     * Has the same effect as isShowTitle.
     */
    public AlertInfoDialog settitle(boolean show) {
        if (title != null) {
            title.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Only the middle container is invalidated, although the change is made to the title view.
        midcontentcontainer.invalidate();
        return this;
    }

    public AlertInfoDialog setDivider(boolean show) {
        if (divider != null) {
            divider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        midcontentcontainer.invalidate();
        return this;
    }

    public AlertInfoDialog setTopTextColor(int color) {
        if (title != null) {
            title.setTextColor(color);
        }
        midcontentcontainer.invalidate();
        return this;
    }

    public AlertInfoDialog isShowTitle(boolean isShowTitle) {
        if (title != null) {
            title.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        }
        midcontentcontainer.invalidate();
        return this;
    }


    /**
     * The view is appended, so calling this twice stacks both views in the middle area.
     */
    public AlertInfoDialog setCustomMidContent(View view) {
        midcontentcontainer.addView(view);
        midcontentcontainer.invalidate();
        return this;
    }

    public AlertInfoDialog setCustomFooterContent(View view) {
        this.footerbuttoncontainer.addView(view);
        footerbuttoncontainer.invalidate();
        return this;
    }

    public static class DefaultButtonGroup extends FrameLayout {

        private OnConfirm onConfirm;
        private OnCancel onCancel;
        private Button confirmbtn;
        private Button cancelbtn;

        public DefaultButtonGroup(@NonNull Context context) {
            super(context);
            init(context);
        }

        /**
         * The click listeners read onConfirm and onCancel when clicked, so callbacks set after
         * construction, including the defaults from setDefaultFooter, still take effect.
         */
        private void init(Context context) {
            View content = LayoutInflater.from(context).inflate(R.layout.tips_dialog_default_bottom, null);
            confirmbtn = (Button) content.findViewById(R.id.confirm_btn);
            confirmbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onConfirm != null) {
                        onConfirm.onConfirm();
                    }
                }
            });
            cancelbtn = (Button) content.findViewById(R.id.cancel_btn);
            cancelbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCancel != null) {
                        onCancel.onCancel();
                    }
                }
            });
            addView(content);
        }

        /**
         * Hiding cancel makes checkIfSingleBtn return true, so setDefaultFooter then installs no
         * default cancel handler.
         */
        public DefaultButtonGroup setSingleButton() {
            cancelbtn.setVisibility(View.GONE);
            confirmbtn.setBackgroundResource(R.drawable.dialog_shape_button);
            return this;
        }

        /**
         * Confirm is hidden here, but checkIfSingleBtn still returns false because it checks only
         * the cancel button.
         */
        public DefaultButtonGroup setLeftSingleButton() {
            confirmbtn.setVisibility(View.GONE);
            cancelbtn.setBackgroundResource(R.drawable.dialog_shape_left_button);
            return this;
        }

        public DefaultButtonGroup setonButton() {
            confirmbtn.setVisibility(View.GONE);
            cancelbtn.setVisibility(View.GONE);
            return this;
        }

        public DefaultButtonGroup setDoubleButton() {
            cancelbtn.setVisibility(View.VISIBLE);
            confirmbtn.setVisibility(View.VISIBLE);
            cancelbtn.setBackgroundResource(R.drawable.dialog_shape_left_button);
            confirmbtn.setBackgroundResource(R.drawable.dialog_shape_right_button);
            return this;
        }

        /**
         * Only cancel visibility decides the result: true after setSingleButton or setonButton,
         * false after setLeftSingleButton or setDoubleButton.
         */
        public boolean checkIfSingleBtn() {
            return cancelbtn.getVisibility() == View.GONE;
        }

        public interface OnConfirm {
            void onConfirm();
        }

        public void setOnConfirm(OnConfirm onConfirm) {
            this.onConfirm = onConfirm;
        }

        public void setOnCancel(OnCancel onCancel) {
            this.onCancel = onCancel;
        }

        public interface OnCancel {
            void onCancel();
        }

        public OnCancel getOnCancel() {
            return onCancel;
        }

        public void setCancelbtnText(CharSequence charSequence) {
            cancelbtn.setText(charSequence);
        }

        public void setCancelbtnTextColor(int color) {
            cancelbtn.setTextColor(color);
        }

        public void setConfirmBtnText(CharSequence charSequence) {
            confirmbtn.setText(charSequence);
        }

        public OnConfirm getOnConfirm() {
            return onConfirm;
        }

    }

    /**
     * Defaults are added only where the caller set no callback, and the cancel default only when
     * the cancel button is visible. They read tipsDialog when clicked, so this may be called
     * before show().
     */
    public AlertInfoDialog setDefaultFooter(DefaultButtonGroup defaultButtonGroup) {
        if (!defaultButtonGroup.checkIfSingleBtn() && defaultButtonGroup.getOnCancel() == null) {
            defaultButtonGroup.setOnCancel(new DefaultButtonGroup.OnCancel() {
                public void onCancel() {
                    if (tipsDialog != null && tipsDialog.isShowing()) {
                        tipsDialog.dismiss();
                    }
                }
            });
        }
        if (defaultButtonGroup.getOnConfirm() == null) {
            defaultButtonGroup.setOnConfirm(new DefaultButtonGroup.OnConfirm() {
                @Override
                public void onConfirm() {
                    if (tipsDialog != null && tipsDialog.isShowing()) {
                        tipsDialog.dismiss();
                    }
                }
            });
        }
        footerbuttoncontainer.addView(defaultButtonGroup);
        footerbuttoncontainer.invalidate();
        return this;
    }

    /**
     * Passing 0 selects the black text colour in the two-argument version.
     */
    public AlertInfoDialog setDefaultMid(String message) {
        setDefaultMid(message, 0);
        return this;
    }

    /**
     * colorId is used as a colour value for setTextColor, not as a resource id. Only 0 is special:
     * it picks R.color.black, so a colour value of 0 cannot be requested this way.
     */
    public AlertInfoDialog setDefaultMid(String message, int colorId) {
        TextView result = (TextView) View.inflate(mContext, R.layout.dialog_default_mid, null);
        result.setGravity(Gravity.CENTER);
        if (colorId == 0) {
            result.setTextColor(content.getResources().getColor(R.color.black));
        } else {
            result.setTextColor(colorId);
        }
        result.setText(message);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in dp; at density 2.0, 15 dp becomes 30 px on the left, right and bottom.
        lp.setMargins(dip2px(15), 0, dip2px(15), dip2px(15));
        midcontentcontainer.addView(result, lp);
        return this;
    }

    /**
     * The Dialog is shown before its window gets the content view and attributes. It is not
     * cancelable, so the back key does not close it; only dismiss() or a footer handler does. The
     * width is fixed at 320 dp and the height follows the content.
     */
    private void initializedDialog() {
        tipsDialog = new Dialog(mContext, R.style.tips_dialog);
        tipsDialog.setCancelable(false);
        tipsDialog.show();
        Window tipswindow = tipsDialog.getWindow();
        tipswindow.setContentView(content);
        tipswindow.setGravity(Gravity.CENTER);
        tipswindow.setWindowAnimations(R.style.tips_dialog_animation);
        WindowManager.LayoutParams layoutParams = tipswindow.getAttributes();
        layoutParams.width = dip2px(320);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tipswindow.setAttributes(layoutParams);
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The mask lives in the Activity window, not in the Dialog, so it has to be
                // removed here on every dismissal.
                hideLayer();
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 320 dp at density 1.5 gives 480.0 + 0.5, which truncates to
     * 480.
     */
    private int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Unlike dip2px, this truncates without adding 0.5.
     */
    private int sp2px(float spValue) {
        float fontScale = this.mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale);
    }

    /**
     * The mask is added before the dialog appears, and each call adds a new mask.
     */
    public void show() {
        addMask();
        showDialog();
    }

    public void dismiss() {
        // Closing fires the dismiss listener, which removes the mask.
        tipsDialog.dismiss();
    }

    /**
     * Returns false before the first show() because tipsDialog is still null.
     */
    public boolean ishow() {
        return tipsDialog != null && tipsDialog.isShowing();
    }

    private void showDialog() {
        if (tipsDialog == null) {
            initializedDialog();
        }
        if (!tipsDialog.isShowing()) {
            tipsDialog.show();
        }
    }

    /**
     * The mask is added to the Activity's content as a full-size view on top of the existing
     * content.
     */
    private void addMask() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        maskShield = new FrameLayout(mContext);
        maskShield.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        maskShield.setAlpha(0.5f);
        maskShield.setLayoutParams(params);
        mContext.getWindow().addContentView(maskShield, params);
    }

    private void hideLayer() {
        ViewGroup root = (ViewGroup) maskShield.getParent();
        root.removeView(maskShield);
    }


}
