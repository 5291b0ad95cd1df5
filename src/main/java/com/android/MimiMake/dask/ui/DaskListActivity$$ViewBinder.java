/*
 * Connects DaskListActivity's views to its fields. bind looks up the tablayout and viewpager by id
 * and casts them into mTabLayout and mViewPager. It also routes clicks on the tab layout to
 * onViewClicked, and unbind clears both fields.
 */
package com.android.MimiMake.dask.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class DaskListActivity$$ViewBinder<T extends DaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // both views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout' and method 'onViewClicked'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
