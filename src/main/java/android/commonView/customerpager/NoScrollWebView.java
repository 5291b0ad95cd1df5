/*
 * WebView that measures to the full height of its content and cancels any horizontal scroll, so it
 * can sit at full height in a scrolling parent and never shifts sideways.
 */
package android.commonView.customerpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {

    /**
     * The four-argument WebView constructor exists only from API level 21; the lint check is
     * silenced, so this one must not be called on older devices.
     */
    @SuppressLint("NewApi")
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public NoScrollWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NoScrollWebView(Context context) { super(context); }


      // Set the height of WebView.WRAP_CONTENT
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 重写onScrollChanged,保证内层WebView不能左右滑动.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scrollTo raises onScrollChanged again only when the position changes, so the repeat call
        // with x already 0 ends the chain.
        this.scrollTo(0, t);
    }
}
