/*
 * Binds the three text views of ShoutuSportsFrag to its layout. bind looks each one up by id in
 * the given source and casts it into the target's field, and unbind nulls those fields so the
 * fragment keeps no views once its view is gone.
 */
package com.android.MimiMake.dispolize;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class ShoutuSportsFrag$$ViewBinder<T extends ShoutuSportsFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tv_sports_2, "field 'tvSports2'");
    target.tvSports2 = finder.castView(view, R.id.tv_sports_2, "field 'tvSports2'");
    view = finder.findRequiredView(source, R.id.tv_sports_3, "field 'tvSports3'");
    target.tvSports3 = finder.castView(view, R.id.tv_sports_3, "field 'tvSports3'");
    view = finder.findRequiredView(source, R.id.tv_sports_4, "field 'tvSports4'");
    target.tvSports4 = finder.castView(view, R.id.tv_sports_4, "field 'tvSports4'");
  }

  @Override public void unbind(T target) {
    target.tvSports2 = null;
    target.tvSports3 = null;
    target.tvSports4 = null;
  }
}
