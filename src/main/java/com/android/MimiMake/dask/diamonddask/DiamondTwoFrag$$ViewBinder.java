/*
 * Fills DiamondTwoFrag's meirongListview field with the meirong_listview view on bind and sets it
 * back to null on unbind.
 */
package com.android.MimiMake.dask.diamonddask;

import android.view.View;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class DiamondTwoFrag$$ViewBinder<T extends com.android.MimiMake.dask.diamonddask.DiamondTwoFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A layout without this id makes findRequiredView fail, and the error names the field from the
    // given description.
    view = finder.findRequiredView(source, R.id.meirong_listview, "field 'meirongListview'");
    target.meirongListview = finder.castView(view, R.id.meirong_listview, "field 'meirongListview'");
  }

  @Override
  public void unbind(T target) {
    target.meirongListview = null;
  }
}
