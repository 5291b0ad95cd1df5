/*
 * Connects DispolizeGXActivity's tab layout and view pager fields to views found in the given
 * source, and gives the tab layout a debounced click listener that calls onViewClicked. unbind
 * nulls both fields so the activity stops referencing the views.
 */
package com.android.MimiMake.dispolize;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class DispolizeGXActivity$$ViewBinder<T extends com.android.MimiMake.dispolize.DispolizeGXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, if the id is absent from the source, so
    // bind needs the content view already set.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout' and method 'onViewClicked'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
