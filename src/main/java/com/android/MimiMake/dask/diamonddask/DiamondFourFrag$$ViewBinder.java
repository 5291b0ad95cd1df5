/*
 * ButterKnife ViewBinder for DiamondFourFrag. bind finds the required list view by id and stores
 * it in meirongListview.
 */
package com.android.MimiMake.dask.diamonddask;

import android.commonView.customerpager.NoScrollListView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class DiamondFourFrag$$ViewBinder<T extends DiamondFourFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.meirong_listview, "field 'meirongListview'");
        target.meirongListview = finder.castView(view, R.id.meirong_listview, "field 'meirongListview'");
    }

    @Override
    public void unbind(T target) {
        // unbind only drops the field's reference to the list view.
        target.meirongListview = null;
    }
}
