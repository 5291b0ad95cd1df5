/*
 * Implements the ButterKnife ViewBinder for DiamondDaskList. bind looks up four views in the
 * source by resource id and casts each into the matching target field, and unbind sets those same
 * four fields back to null.
 */
package com.android.MimiMake.dask.diamonddask;

import android.commonView.widget.swiperefresh.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class DiamondDaskList$$ViewBinder<T extends DiamondDaskList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup goes through findRequiredView, so a layout that lacks any of these ids
        // fails here instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
        target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
        view = finder.findRequiredView(source, R.id.liner_no, "field 'linerNo'");
        target.linerNo = finder.castView(view, R.id.liner_no, "field 'linerNo'");
        view = finder.findRequiredView(source, R.id.housing_list, "field 'housingList'");
        target.housingList = finder.castView(view, R.id.housing_list, "field 'housingList'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; the views themselves are not touched.
        target.tvNodata = null;
        target.linerNo = null;
        target.housingList = null;
        target.swipe = null;
    }
}
