/*
 * Keeps the last toast in a static field. Each show cancels that toast first and then builds a new
 * one on the application context, so texts never queue behind each other.
 */
package android.Utlis;

import android.base.MainApplication;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast at a time on the application context; a new text replaces the one showing.
 */
public class ToastUtil {
    private static Toast toast;

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToastCenter(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes a second cancel a no-op.
            toast = null;
        }
    }

    private static void show(String text, int duration, boolean center) {
        cancel();
        // MainApplication sets the context in its onCreate, so no toast can be shown before that
        // runs.
        toast = Toast.makeText(MainApplication.getContext(), text, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
