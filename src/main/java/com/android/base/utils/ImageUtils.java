/*
 * Turns a Drawable into a Bitmap and scales bitmaps to a height. A BitmapDrawable hands back its
 * own bitmap; any other drawable is drawn into a new ARGB_8888 bitmap of its intrinsic size.
 */
package com.android.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable to bitmap, and scaling a bitmap to a height.
 */
public class ImageUtils {

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and the floor of 1 keeps createBitmap from
        // getting a zero or negative size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** the bitmap scaled to the height, keeping its proportions */
    public static Bitmap scaleByHeight(Bitmap bitmap, int height) {
        // Integer math keeps the proportions: 300x200 scaled to height 100 gives 300*100/200 =
        // 150. The inner max avoids dividing by zero, and the outer one avoids a width of 0.
        int width = Math.max(1, bitmap.getWidth() * height / Math.max(1, bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
