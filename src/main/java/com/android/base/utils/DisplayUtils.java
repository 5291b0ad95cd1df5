/*
 * Converts dp to pixels and gives the screen width in pixels, both from the context's display
 * metrics.
 */
package com.android.base.utils;

import android.content.Context;

/**
 * dp to pixels, and the screen width.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so
        // 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
