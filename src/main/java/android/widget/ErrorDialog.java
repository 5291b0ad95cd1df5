/*
 * An alert dialog with a fixed title and a single-button footer. Pressing the button dismisses the
 * dialog first and then calls the optional OnConfirm callback. setOnErrorMsg fills in the message
 * body.
 */
package android.widget;

import android.app.Activity;

public class ErrorDialog extends AlertInfoDialog {


    private OnConfirm onConfirm;

    public ErrorDialog(Activity context) {
        super(context, "温馨提示");
        DefaultButtonGroup buttonGroup = new DefaultButtonGroup(context).setSingleButton();
        buttonGroup.setOnConfirm(new DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                // The dialog closes before the callback runs, so a callback that opens another
                // dialog does not stack it over this one.
                dismiss();
                if (onConfirm != null) {
                    onConfirm.onConfirm();
                }
            }
        });
        setDefaultFooter(buttonGroup);
    }

    public void setOnErrorMsg(String content) {
        setDefaultMid(content);
    }

    public void setOnConfirm(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    public interface OnConfirm {
        void onConfirm();
    }
}
