/*
 * Binds a ShoutuFrag's views to its fields after its layout exists. bind looks up each id through
 * the ButterKnife Finder, casts the view to the field's type and stores it on the target. For nine
 * of the ids it also attaches a debouncing click listener that forwards to target.onViewClicked.
 * unbind nulls the same nineteen fields so the fragment stops pointing at the old views. bind has
 * to run before any bound field is read, and unbind runs once those views are no longer used.
 */
package com.android.MimiMake.dispolize;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class ShoutuFrag$$ViewBinder<T extends ShoutuFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the inflated view passed by ButterKnife.bind.
   * findRequiredView throws, quoting the description string, when an id is missing, so a layout
   * without any of these ids fails at bind time rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every find/cast pair, so each setOnClickListener must stay
    // directly after the find for its own id; moved elsewhere, it would attach to whichever view
    // was found last.
    view = finder.findRequiredView(source, R.id.bt_dj, "field 'btDj'");
    target.btDj = finder.castView(view, R.id.bt_dj, "field 'btDj'");
    view = finder.findRequiredView(source, R.id.tv_shouru, "field 'tvShouru'");
    target.tvShouru = finder.castView(view, R.id.tv_shouru, "field 'tvShouru'");
    view = finder.findRequiredView(source, R.id.liner_go, "field 'linerGo' and method 'onViewClicked'");
    target.linerGo = finder.castView(view, R.id.liner_go, "field 'linerGo'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the next posted frame, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // The clicked view itself is forwarded, because onViewClicked decides what to do by
        // switching on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tidu_shouyi, "field 'tiduShouyi'");
    target.tiduShouyi = finder.castView(view, R.id.tidu_shouyi, "field 'tiduShouyi'");
    view = finder.findRequiredView(source, R.id.tudi_renshu, "field 'tudiRenshu'");
    target.tudiRenshu = finder.castView(view, R.id.tudi_renshu, "field 'tudiRenshu'");
    view = finder.findRequiredView(source, R.id.go_tudi, "field 'goTudi' and method 'onViewClicked'");
    target.goTudi = finder.castView(view, R.id.go_tudi, "field 'goTudi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tusun_shouyi, "field 'tusunShouyi'");
    target.tusunShouyi = finder.castView(view, R.id.tusun_shouyi, "field 'tusunShouyi'");
    view = finder.findRequiredView(source, R.id.tusun_renshu, "field 'tusunRenshu'");
    target.tusunRenshu = finder.castView(view, R.id.tusun_renshu, "field 'tusunRenshu'");
    view = finder.findRequiredView(source, R.id.go_tusun, "field 'goTusun' and method 'onViewClicked'");
    target.goTusun = finder.castView(view, R.id.go_tusun, "field 'goTusun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The two image fields get no listener here; the fragment adds its own long-click listener to
    // mImacodeBig after binding.
    view = finder.findRequiredView(source, R.id.mImacode, "field 'mImacode'");
    target.mImacode = finder.castView(view, R.id.mImacode, "field 'mImacode'");
    view = finder.findRequiredView(source, R.id.mImacode_big, "field 'mImacodeBig'");
    target.mImacodeBig = finder.castView(view, R.id.mImacode_big, "field 'mImacodeBig'");
    view = finder.findRequiredView(source, R.id.wx_hy, "field 'wxHy' and method 'onViewClicked'");
    target.wxHy = finder.castView(view, R.id.wx_hy, "field 'wxHy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_py, "field 'wxPy' and method 'onViewClicked'");
    target.wxPy = finder.castView(view, R.id.wx_py, "field 'wxPy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_hy, "field 'qqHy' and method 'onViewClicked'");
    target.qqHy = finder.castView(view, R.id.qq_hy, "field 'qqHy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_kj, "field 'qqKj' and method 'onViewClicked'");
    target.qqKj = finder.castView(view, R.id.qq_kj, "field 'qqKj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fuzhi_url, "field 'fuzhiUrl' and method 'onViewClicked'");
    target.fuzhiUrl = finder.castView(view, R.id.fuzhi_url, "field 'fuzhiUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fuzhi_ma, "field 'fuzhiMa' and method 'onViewClicked'");
    target.fuzhiMa = finder.castView(view, R.id.fuzhi_ma, "field 'fuzhiMa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // tvYqm and tvUrl are plain text fields, but onViewClicked and shareWX read their text to copy
    // and share, so they must be bound even though they take no clicks.
    view = finder.findRequiredView(source, R.id.tv_yqm, "field 'tvYqm'");
    target.tvYqm = finder.castView(view, R.id.tv_yqm, "field 'tvYqm'");
    view = finder.findRequiredView(source, R.id.tv_url, "field 'tvUrl'");
    target.tvUrl = finder.castView(view, R.id.tv_url, "field 'tvUrl'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are not removed from the views by
   * this method.
   */
  @Override public void unbind(T target) {
    target.btDj = null;
    target.tvShouru = null;
    target.linerGo = null;
    target.tiduShouyi = null;
    target.tudiRenshu = null;
    target.goTudi = null;
    target.tusunShouyi = null;
    target.tusunRenshu = null;
    target.goTusun = null;
    target.mImacode = null;
    target.mImacodeBig = null;
    target.wxHy = null;
    target.wxPy = null;
    target.qqHy = null;
    target.qqKj = null;
    target.fuzhiUrl = null;
    target.fuzhiMa = null;
    target.tvYqm = null;
    target.tvUrl = null;
  }
}
