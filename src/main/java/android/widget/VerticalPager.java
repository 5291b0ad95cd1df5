/*
 * Pages its children vertically. Every child is measured to the pager's own size and laid out at
 * offset i times height. The pager scrolls its content instead of moving the children. Finger
 * moves scroll directly, clamped between the first and last page. On lift, the nearest page,
 * nudged by one on a fast fling, goes to snapToPage. snapToPage starts a Scroller animation that
 * computeScroll advances frame by frame. currentPage is shared by snapping, layout and fling
 * decisions.
 */
package android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Its child views are full-height pages stacked top to bottom; a swipe or snapToPage scrolls to
 * a page, and the listeners hear each page reached.
 */
public class VerticalPager extends ViewGroup {

    public interface OnVerticalPageChangeListener {
        void onVerticalPageChanged(int position);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private final List<OnVerticalPageChangeListener> listeners = new ArrayList<>();
    private VelocityTracker velocityTracker;
    /**
     * Set as soon as a snap starts, not when its animation ends.
     */
    private int currentPage;
    private float lastY;
    private float downY;
    private boolean dragging;

    public VerticalPager(Context context) {
        this(context, null);
    }

    public VerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void addOnPageChangedListener(OnVerticalPageChangeListener listener) {
        listeners.add(listener);
    }

    /** scrolls to the page, kept within the first and the last */
    public void snapToPage(int page) {
        // With no children the upper bound is -1, so the result becomes 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int dy = page * getHeight() - getScrollY();
        // Duration is the distance in pixels, capped at 600 ms. With height 1000 and scrollY 1200:
        // page 2 gives dy 800 and 600 ms, page 1 gives dy -200 and 200 ms.
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(Math.abs(dy), 600));
        // Invalidating makes the framework call computeScroll, which drives the animation.
        invalidate();
        if (page != currentPage) {
            currentPage = page;
            for (OnVerticalPageChangeListener listener : listeners) {
                listener.onVerticalPageChanged(page);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // EXACTLY specs force every child to fill the pager, which the page arithmetic in onLayout
        // and the touch code relies on.
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a size change, the current page is realigned to the new height, but not while an
        // animation is running, since that would fight the scroller.
        if (changed && scroller.isFinished()) {
            scrollTo(0, currentPage * height);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Asks for another frame while computeScrollOffset still reports the animation as
            // running.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A down during a running snap intercepts at once, so the finger catches the
                // moving page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical movement beyond the slop takes the gesture from the children.
                // lastY is reset so the first scroll step does not jump by the slop.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Obtained lazily for each gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Last page offset, (count - 1) times height, or 0 with no children.
                int maxScroll = Math.max(0, (getChildCount() - 1) * getHeight());
                // A finger moving up lowers ev.getY below lastY and so increases the scroll.
                int y = getScrollY() + (int) (lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(y, maxScroll)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Picks the nearest page by rounding: with height 1000, scrollY 1400 gives page 1
                // and 1600 gives page 2. Math.max(1, …) avoids dividing by zero before layout.
                int page = Math.round((float) getScrollY() / Math.max(1, getHeight()));
                // A negative velocity means the finger moves up, toward the next page. The nudge
                // applies only when rounding stayed on currentPage, so a drag past halfway plus a
                // fling does not skip two pages. Example: currentPage 1, scrollY 1300, velocity
                // -2000 gives page 2.
                if (velocity < -minFlingVelocity && page == currentPage) {
                    page++;
                } else if (velocity > minFlingVelocity && page == currentPage) {
                    page--;
                }
                snapToPage(page);
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                break;
        }
        // Always true, so the pager keeps receiving the rest of the gesture even when no child
        // took the down.
        return true;
    }
}
