/*
 * Binds the activity's views. bind looks up each required view in source by its id, casts it to
 * the field's type and stores it in the matching field of the target. It also routes clicks on the
 * bt_bangdwx view to target.onViewClicked. unbind clears the same nine fields so the target stops
 * holding views.
 */
package com.android.MimiMake.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ClearEditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class WXcashActivity$$ViewBinder<T extends WXcashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wx_code_img, "field 'wxCodeImg'");
    target.wxCodeImg = finder.castView(view, R.id.wx_code_img, "field 'wxCodeImg'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    // The description names both the field and the click method, so a missing bt_bangdwx view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.bt_bangdwx, "field 'btBangdwx' and method 'onViewClicked'");
    target.btBangdwx = finder.castView(view, R.id.bt_bangdwx, "field 'btBangdwx'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv_gonghao, "field 'tvGonghao'");
    target.tvGonghao = finder.castView(view, R.id.tv_gonghao, "field 'tvGonghao'");
  }

  /**
   * Clears the same nine fields that bind sets; after this, any use of them on the target reads
   * null.
   */
  @Override public void unbind(T target) {
    target.wxCodeImg = null;
    target.edCode = null;
    target.btBangdwx = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvGonghao = null;
  }
}
