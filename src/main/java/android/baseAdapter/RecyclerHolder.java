/*
 * Holds a row's views for a RecyclerView adapter and caches each findViewById result by id in a
 * SparseArray, so rebinding a recycled row skips the search. setText and setImageByUrl return the
 * holder so calls can be chained.
 */
package android.baseAdapter;

import android.Utlis.GlideImageLoader;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row's views, found once and kept by id.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id that is not found stores null, and because null reads as not cached it is
            // searched for again on the next call.
            views.put(viewId, view);
        }
        // The cast is unchecked, so a target type that does not match the view throws
        // ClassCastException at the caller's assignment.
        return (V) view;
    }

    public RecyclerHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /** shows the image at url, or defaultResId when there is none; round as a circle when asked */
    public RecyclerHolder setImageByUrl(Context context, int viewId, String url, int defaultResId, boolean round) {
        ImageView imageView = getView(viewId);
        // An empty url shows the default drawable at once without going through Glide.
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(defaultResId);
        } else if (round) {
            GlideImageLoader.getInstance().loadRoundImage(context, url, imageView, defaultResId);
        } else {
            GlideImageLoader.getInstance().loadImage(context, url, imageView);
        }
        return this;
    }
}
