package android.Utlis;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read when a screen opens.
 */
public class ScreenUtils {
    private static int screenW;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
    }

    public static int getScreenW() {
        return screenW;
    }
}
