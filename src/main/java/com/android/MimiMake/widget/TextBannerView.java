/*
 * Builds one single-line TextView per string and lets ViewFlipper swap them every INTERVAL ms, the
 * new line sliding up from below as the old one leaves through the top. setDatas replaces all
 * lines; the listener can be set at any time, since it is read only when a line is tapped.
 */
package com.android.MimiMake.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one line of text at a time, each line scrolling up in turn.
 */
public class TextBannerView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;
    private ITextBannerRunListener listener;

    public TextBannerView(Context context) {
        // Delegates so both constructors set the interval and animations.
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Y values are fractions of the parent height: 1 to 0 enters from below, 0 to -1 leaves
        // through the top.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** shows the lines of datas; autoPlay starts the scrolling at once */
    public void setDatas(final List<String> datas, boolean autoPlay) {
        // Stops and clears first, so a second call never mixes old lines with new or flips during
        // the rebuild.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // A per-row copy of i, so each click reports its own index.
            final int position = i;
            TextView line = new TextView(getContext());
            line.setText(datas.get(i));
            line.setSingleLine(true);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(datas.get(position), position);
                    }
                }
            });
            addView(line);
        }
        if (autoPlay) {
            startViewAnimator();
        }
    }

    public void setItemRunListener(ITextBannerRunListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        // With one line or none there is nothing to flip to, so flipping is not started.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
