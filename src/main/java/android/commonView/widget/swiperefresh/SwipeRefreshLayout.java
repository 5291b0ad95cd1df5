/*
 * A ViewGroup that holds one content child and a spinner it adds itself. Touches pass through
 * until a vertical drag beyond the touch slop starts at an edge the child cannot scroll past; then
 * onInterceptTouchEvent takes the gesture, onTouchEvent moves the child by half the finger's
 * travel, and a release past triggerDistance enters the refreshing state and calls the listener.
 * pulling records the edge, and onLayout uses it to place the spinner.
 */
package android.commonView.widget.swiperefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child. Pulling it down at its top, or up at its bottom, past a distance
 * starts a refresh: a spinner shows at that edge and the listener hears the direction (TOP
 * reloads, BOTTOM loads more) until setRefreshing(false).
 */
public class SwipeRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }

    private final ProgressBar progress;
    private final int touchSlop;
    private final int triggerDistance;
    /**
     * Found lazily as the last child other than the spinner and then kept, so a child added after
     * the first lookup is never picked up.
     */
    private View target;
    private OnRefreshListener listener;
    private SwipeRefreshLayoutDirection direction = SwipeRefreshLayoutDirection.BOTH;
    /**
     * The edge being pulled or refreshed, null when idle; set when a drag is taken and cleared
     * when a drag ends short or setRefreshing(false) runs.
     */
    private SwipeRefreshLayoutDirection pulling;
    private boolean refreshing;
    /**
     * The Y of the last ACTION_DOWN seen by onInterceptTouchEvent, from which every dy is
     * measured.
     */
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels, for example 192 px at density 3.
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        // The spinner is added in the constructor, so children from XML come after it.
        addView(progress);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipeRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            // Only the first colour is used; setIndeterminateTintList needs API 21 or later.
            progress.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(colorResIds[0])));
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        if (!refreshing) {
            pulling = null;
        }
        // The relayout moves the spinner to the edge held in pulling; after false, pulling is null
        // and the spinner's slot returns to the top.
        requestLayout();
    }

    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != progress) {
                    target = getChildAt(i);
                }
            }
        }
        return target;
    }

    private boolean allows(SwipeRefreshLayoutDirection edge) {
        return direction == SwipeRefreshLayoutDirection.BOTH || direction == edge;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target() != null) {
            // The child is given exactly the padded size, whatever its own layout params ask for.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        measureChild(progress, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (target() != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int w = progress.getMeasuredWidth();
        int h = progress.getMeasuredHeight();
        int left = (getWidth() - w) / 2;
        // touchSlop doubles as the spinner's gap from the edge.
        int top = pulling == SwipeRefreshLayoutDirection.BOTTOM ? getHeight() - h - touchSlop : touchSlop;
        progress.layout(left, top, left + w, top + h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while refreshing, so a second refresh cannot start before
        // setRefreshing(false).
        if (!isEnabled() || refreshing || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) false means the child is at its top. For example, with
                // touchSlop 24 a 30 px drag down at the top, with TOP allowed, sets pulling to
                // TOP.
                if (dy > touchSlop && allows(SwipeRefreshLayoutDirection.TOP) && !target.canScrollVertically(-1)) {
                    pulling = SwipeRefreshLayoutDirection.TOP;
                } else if (dy < -touchSlop && allows(SwipeRefreshLayoutDirection.BOTTOM) && !target.canScrollVertically(1)) {
                    pulling = SwipeRefreshLayoutDirection.BOTTOM;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture: the child receives ACTION_CANCEL and later
        // events come to onTouchEvent.
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == null || target() == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so a 200 px drag moves the child 100 px.
                target.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.setTranslationY(0);
                // The full finger distance is compared, not the halved one: with triggerDistance
                // 192, a 200 px drag starts a refresh though the child moved only 100 px, while a
                // cancel never refreshes.
                if (Math.abs(dy) > triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    if (listener != null) {
                        // pulling stays set, so the spinner keeps its edge until
                        // setRefreshing(false).
                        listener.onRefresh(pulling);
                    }
                } else {
                    pulling = null;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
