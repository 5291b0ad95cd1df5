/*
 * Connects ShoutuContests's view fields to views in its layout and routes the four share icons'
 * clicks to onViewClicked. bind looks up each id, casts the view to the field's type and stores it
 * on the target. unbind clears the same eight fields so the target stops holding the views.
 */
package com.android.MimiMake.contests;

import android.commonView.customerpager.NoScrollListView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class ShoutuContests$$ViewBinder<T extends ShoutuContests> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without this view breaks bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_contests_time, "field 'tvContestsTime'");
    target.tvContestsTime = finder.castView(view, R.id.tv_contests_time, "field 'tvContestsTime'");
    view = finder.findRequiredView(source, R.id.tv_contents_money, "field 'tvContentsMoney'");
    target.tvContentsMoney = finder.castView(view, R.id.tv_contents_money, "field 'tvContentsMoney'");
    view = finder.findRequiredView(source, R.id.tv_contents_num, "field 'tvContentsNum'");
    target.tvContentsNum = finder.castView(view, R.id.tv_contents_num, "field 'tvContentsNum'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.contests_fx_wxhy, "field 'contestsFxWxhy' and method 'onViewClicked'");
    target.contestsFxWxhy = finder.castView(view, R.id.contests_fx_wxhy, "field 'contestsFxWxhy'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All four share icons feed the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.contests_fx_wx, "field 'contestsFxWx' and method 'onViewClicked'");
    target.contestsFxWx = finder.castView(view, R.id.contests_fx_wx, "field 'contestsFxWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.contests_fx_qq, "field 'contestsFxQq' and method 'onViewClicked'");
    target.contestsFxQq = finder.castView(view, R.id.contests_fx_qq, "field 'contestsFxQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.contests_fx_qqkj, "field 'contestsFxQqkj' and method 'onViewClicked'");
    target.contestsFxQqkj = finder.castView(view, R.id.contests_fx_qqkj, "field 'contestsFxQqkj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list gets no click listener; its rows handle taps through the adapter.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvContestsTime = null;
    target.tvContentsMoney = null;
    target.tvContentsNum = null;
    target.contestsFxWxhy = null;
    target.contestsFxWx = null;
    target.contestsFxQq = null;
    target.contestsFxQqkj = null;
    target.listview = null;
  }
}
