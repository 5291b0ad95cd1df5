package android.commonView.widget.swiperefresh;

/**
 * Where a SwipeRefreshLayout takes a pull: at the top, at the bottom, or both.
 */
public enum SwipeRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
