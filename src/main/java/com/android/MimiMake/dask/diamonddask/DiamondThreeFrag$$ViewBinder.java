/*
 * Connects DiamondThreeFrag's meirongListview field to the meirong_listview view when ButterKnife
 * binds, and clears it on unbind.
 */
package com.android.MimiMake.dask.diamonddask;

import android.view.View;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class DiamondThreeFrag$$ViewBinder<T extends com.android.MimiMake.dask.diamonddask.DiamondThreeFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails and names the field from the description
    // string.
    view = finder.findRequiredView(source, R.id.meirong_listview, "field 'meirongListview'");
    target.meirongListview = finder.castView(view, R.id.meirong_listview, "field 'meirongListview'");
  }

  @Override
  public void unbind(T target) {
    target.meirongListview = null;
  }
}
