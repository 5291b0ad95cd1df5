/*
 * Connects the WeChat withdrawal activity's fields to its layout views by resource id. It also
 * sends debounced taps on the withdraw button to onViewClicked. Unbind clears the same six fields.
 */
package com.android.MimiMake.cask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class MainWXCaskActivity$$ViewBinder<T extends MainWXCaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_gchao, "field 'tvGchao'");
    target.tvGchao = finder.castView(view, R.id.tv_gchao, "field 'tvGchao'");
    view = finder.findRequiredView(source, R.id.tv_gchao_1, "field 'tvGchao1'");
    target.tvGchao1 = finder.castView(view, R.id.tv_gchao_1, "field 'tvGchao1'");
    view = finder.findRequiredView(source, R.id.tv_gchao_2, "field 'tvGchao2'");
    target.tvGchao2 = finder.castView(view, R.id.tv_gchao_2, "field 'tvGchao2'");
    view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
    target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
    view = finder.findRequiredView(source, R.id.gridview_nemu, "field 'gridviewNemu'");
    target.gridviewNemu = finder.castView(view, R.id.gridview_nemu, "field 'gridviewNemu'");
    // This is the only view whose click is wired, and the listener is attached to the same view
    // that is stored in btTixian.
    view = finder.findRequiredView(source, R.id.bt_tixian, "field 'btTixian' and method 'onViewClicked'");
    target.btTixian = finder.castView(view, R.id.bt_tixian, "field 'btTixian'");
    // DebouncingOnClickListener ignores further clicks until the current one has finished being
    // posted. This keeps a double tap from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the activity no longer holds references to its views after
    // unbinding.
    target.tvGchao = null;
    target.tvGchao1 = null;
    target.tvGchao2 = null;
    target.edInput = null;
    target.gridviewNemu = null;
    target.btTixian = null;
  }
}
