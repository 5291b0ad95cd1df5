/*
 * Binds VIPFrag's button and scroll view by id, and on the button sets a click listener that
 * forwards to onViewClicked. unbind nulls both fields, while the listener stays attached to the
 * button view itself.
 */
package com.android.MimiMake.dispolize;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class VIPFrag$$ViewBinder<T extends VIPFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_bt, "field 'vipBt' and method 'onViewClicked'");
    target.vipBt = finder.castView(view, R.id.vip_bt, "field 'vipBt'");
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so a rapid double tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set, "field 'll_set'");
    target.ll_set = finder.castView(view, R.id.ll_set, "field 'll_set'");
  }

  @Override public void unbind(T target) {
    target.vipBt = null;
    target.ll_set = null;
  }
}
