/*
 * Binds the views in MainAiPayCaskActivity's layout to the activity's annotated fields and
 * connects the withdraw button's click to onViewClicked. ButterKnife uses this ViewBinder for that
 * activity, and unbind clears the same five fields again.
 */
package com.android.MimiMake.cask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class MainAiPayCaskActivity$$ViewBinder<T extends MainAiPayCaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and castView assigns
    // the view to the field's declared type. The quoted text only names the field in those error
    // messages.
    view = finder.findRequiredView(source, R.id.ed_aipay_code, "field 'edAipayCode'");
    target.edAipayCode = finder.castView(view, R.id.ed_aipay_code, "field 'edAipayCode'");
    view = finder.findRequiredView(source, R.id.ed_aipay_namet, "field 'edAipayNamet'");
    target.edAipayNamet = finder.castView(view, R.id.ed_aipay_namet, "field 'edAipayNamet'");
    view = finder.findRequiredView(source, R.id.gridview_nemu, "field 'gridviewNemu'");
    target.gridviewNemu = finder.castView(view, R.id.gridview_nemu, "field 'gridviewNemu'");
    view = finder.findRequiredView(source, R.id.bt_tixian, "field 'btTixian' and method 'onViewClicked'");
    target.btTixian = finder.castView(view, R.id.bt_tixian, "field 'btTixian'");
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tx_top, "field 'tv_tx_top'");
    target.tv_tx_top = finder.castView(view, R.id.tv_tx_top, "field 'tv_tx_top'");
  }

  /**
   * Only the field references are cleared here. The click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.edAipayCode = null;
    target.edAipayNamet = null;
    target.gridviewNemu = null;
    target.btTixian = null;
    target.tv_tx_top = null;
  }
}
