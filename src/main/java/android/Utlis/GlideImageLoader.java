/*
 * Loads images into ImageViews through Glide for callers that share one lazily created instance.
 * loadImage sends digit-only text to Glide as a resource id and other text as a url,
 * loadRoundImage decodes a bitmap and wraps it in a circular drawable, and loadFile and loadbitmap
 * handle local files and ready bitmaps.
 */
package android.Utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * Image loading through Glide. A url made of digits only is the id of a drawable of the app.
 */
public class GlideImageLoader {
    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // Digits only, such as "123", go to Glide as an Integer resource id; anything else,
        // including an empty string, goes through as a url.
        if (StringTools.isNumeric(url)) {
            Glide.with(context).load(Integer.valueOf(url)).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** a round image, with the placeholder while it loads or when it fails */
    public void loadRoundImage(final Context context, String url, final ImageView imageView, int placeholder) {
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Runs once the cropped bitmap is ready, replacing the square image the
                        // target would set; the placeholder still shows while loading and on
                        // error.
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        round.setCircular(true);
                        imageView.setImageDrawable(round);
                    }
                });
    }

    public void loadbitmap(Context context, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }

    public void loadFile(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
