/*
 * Keeps the activity's content view fitted to the part of the window left visible when the soft
 * keyboard opens. The constructor takes the first child of the android.R.id.content frame and
 * registers a global-layout listener on it. On every layout pass the listener measures the visible
 * window frame. When that height has changed, it sets the child's layout height and requests a new
 * layout.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;


    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass always applies a height. Later
        // passes act only on a change, because requestLayout itself triggers another global
        // layout.
        if (usableHeightNow != usableHeightPrevious) {
            //获取根布局的高度
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            //高度差大于四分之一即软件盘弹开
            int heightDifference = rootViewHeight - usableHeightNow;
            // Example: root 2000, visible 1200 gives a difference of 800, which is more than 500,
            // so the height becomes 1200. Visible 1900 gives 100, so the height is restored to
            // 2000.
            if (heightDifference > (rootViewHeight / 4))
                frameLayoutParams.height = rootViewHeight - heightDifference;
            else
                frameLayoutParams.height = rootViewHeight;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        //计算视图可视高度
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
