/*
 * Reserves space after every item, including the last: the drawable's intrinsic height in a
 * vertical list or its intrinsic width otherwise. onDraw paints the drawable into each of those
 * gaps, reusing one Drawable and setting new bounds before each draw. Any orientation other than
 * LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package com.android.MimiMake.dask.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每一项之后画一次给定的 drawable（竖向列表画在下方，横向列表画在右侧）。
 */
public class DividerItem extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    public DividerItem(Context context, int orientation, int divider) {
        // The third argument is a drawable resource id, resolved once here.
        this.divider = ContextCompat.getDrawable(context, divider);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap equals the drawable's intrinsic size; a drawable with no intrinsic size (-1)
            // gives no usable gap.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Drawing starts below the child's bottom margin, so the line fills the reserved
                // gap. Example: bottom 200, margin 8, intrinsic height 2 gives a line from 208 to
                // 210, spanning the parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // Same rule sideways: the line starts right of the child's margin and spans the
                // parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
