/*
 * Shows a white, padded popup holding the activity's title at the center of its content view.
 */
package android.Utlis;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup window over a screen, closed by a touch outside it.
 */
public class WindowUtils {

    public static void showPopupWindow(final Activity activity) {
        final View root = activity.findViewById(android.R.id.content);
        // Posting waits until the content view is attached, because showAtLocation needs its
        // window token, which is not ready during onCreate.
        root.post(new Runnable() {
            @Override
            public void run() {
                TextView text = new TextView(activity);
                text.setText(activity.getTitle());
                text.setPadding(40, 40, 40, 40);
                text.setBackgroundColor(0xFFFFFFFF);
                // The last argument makes the popup focusable, so it takes key events while it is
                // shown.
                PopupWindow popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
            }
        });
    }
}
