/*
 * Binds AboutActivity's six annotated views and wires its click handler. bind looks up each view
 * by id in source, casts it and stores it in the matching field of the target. For five of the
 * views it also attaches a listener that forwards the click to target.onViewClicked. unbind sets
 * the six fields back to null but leaves the listeners attached.
 */
package com.android.MimiMake.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class AboutActivity$$ViewBinder<T extends com.android.MimiMake.mine.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so every id must exist in about_layout.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.mAboutweibo, "field 'mAboutweibo' and method 'onViewClicked'");
    target.mAboutweibo = finder.castView(view, R.id.mAboutweibo, "field 'mAboutweibo'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Each of the remaining clickable views repeats the same find, cast and listener pattern, all
    // routed to the one onViewClicked.
    view = finder.findRequiredView(source, R.id.mAboutQQ, "field 'mAboutQQ' and method 'onViewClicked'");
    target.mAboutQQ = finder.castView(view, R.id.mAboutQQ, "field 'mAboutQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.pp_mail, "field 'ppMail' and method 'onViewClicked'");
    target.ppMail = finder.castView(view, R.id.pp_mail, "field 'ppMail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onViewClicked'");
    target.tvYinsi = finder.castView(view, R.id.tv_yinsi, "field 'tvYinsi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * After unbind, any use of these fields throws until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.mAboutweibo = null;
    target.mAboutQQ = null;
    target.ppMail = null;
    target.tvXieyi = null;
    target.tvYinsi = null;
  }
}
