/*
 * ButterKnife binder for MainKnowmm. bind looks up each required view by id and casts it into the
 * target's field. It routes clicks on the two LinearLayouts to onViewClicked through debouncing
 * listeners, which drop rapid repeat clicks. unbind nulls the fields again.
 */
package com.android.MimiMake.novie.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VerticalPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class MainKnowmm$$ViewBinder<T extends com.android.MimiMake.novie.ui.MainKnowmm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so all three ids must be in
    // the content view before bind runs.
    view = finder.findRequiredView(source, R.id.liner_zhuanqian, "field 'linerZhuanqian' and method 'onViewClicked'");
    target.linerZhuanqian = finder.castView(view, R.id.liner_zhuanqian, "field 'linerZhuanqian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager only fills a field and gets no click listener.
    target.verticalPager = finder.castView(finder.findRequiredView(source, R.id.vertical_pager, "field 'verticalPager'"), R.id.vertical_pager, "field 'verticalPager'");
    view = finder.findRequiredView(source, R.id.liner_know_dm, "field 'linerKnowDm' and method 'onViewClicked'");
    target.linerKnowDm = finder.castView(view, R.id.liner_know_dm, "field 'linerKnowDm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only clears the fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.linerZhuanqian = null;
    target.verticalPager = null;
    target.linerKnowDm = null;
  }
}
