/*
 * Supplies images for HTML text shown in a TextView: each image source gets an empty placeholder
 * drawable straight away, while Glide fetches the source as a bitmap. When the bitmap arrives the
 * placeholder takes it and is sized to it, and the TextView is redrawn and given its text again so
 * the new size is laid out.
 */
package com.android.MimiMake.dask.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.android.MimiMake.utils.CommonConfig;
import com.android.base.utils.LogMgr;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class URLImageParser implements Html.ImageGetter {
      private Context context;
      private TextView  textView;

    public URLImageParser(Context context, TextView textView) {
        this.textView = textView;
        this.context = context;
    }
    @Override
    public Drawable getDrawable(String source) {
        // Returned at once with zero bounds, so nothing shows until the bitmap arrives; each image
        // of the text has its own.
        final URLDrawable urlDrawable = new URLDrawable();
        // Glide delivers onResourceReady on the main thread, so the TextView can be touched there;
        // if a load fails this is never called and the placeholder stays empty.
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                urlDrawable.bitmap = bitmap;
                // Shared static slot overwritten by every image that finishes, so with several
                // images it holds whichever arrived last.
                CommonConfig.tvbitmap = bitmap;
                LogMgr.error("加载的图片，Width："+bitmap.getWidth()+"，Height："+bitmap.getHeight());
                  // Bounds equal the bitmap's raw pixel size, so the image is not scaled to fit
                  // the TextView width.
                  urlDrawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
                  textView.invalidate();
                  // re-set the text so the layout picks up the new drawable bounds
                  textView.setText(textView.getText());
            }
        });

        return urlDrawable;
    }

    /**
     * Once bitmap is set, draw paints it unscaled at the canvas origin after the base class draws;
     * until then only the base draw runs.
     */
    public class URLDrawable extends BitmapDrawable {
        public Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
