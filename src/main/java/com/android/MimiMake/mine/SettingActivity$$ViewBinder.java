/*
 * Wires the settings screen's widgets into SettingActivity. bind looks up each view by id in the
 * source, casts it into the matching field on the target and, for five of the six views, installs
 * a click listener that forwards to the target's single onViewClicked handler, which tells the
 * views apart by id. unbind nulls the same six fields. bind must run before the activity touches
 * any field, which SettingActivity ensures by calling ButterKnife.bind right after setContentView.
 */
package com.android.MimiMake.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class SettingActivity$$ViewBinder<T extends com.android.MimiMake.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the field and
    // method in that failure's message.
    view = finder.findRequiredView(source, R.id.wifi_start, "field 'wifiStart' and method 'onViewClicked'");
    target.wifiStart = finder.castView(view, R.id.wifi_start, "field 'wifiStart'");
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receive_msg, "field 'receiveMsg' and method 'onViewClicked'");
    target.receiveMsg = finder.castView(view, R.id.receive_msg, "field 'receiveMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_apk, "field 'deleteApk' and method 'onViewClicked'");
    target.deleteApk = finder.castView(view, R.id.delete_apk, "field 'deleteApk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner_clear, "field 'linerClear' and method 'onViewClicked'");
    target.linerClear = finder.castView(view, R.id.liner_clear, "field 'linerClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMb only displays the folder size, so it gets no listener.
    view = finder.findRequiredView(source, R.id.tv_mb, "field 'tvMb'");
    target.tvMb = finder.castView(view, R.id.tv_mb, "field 'tvMb'");
    view = finder.findRequiredView(source, R.id.automatic_apk, "field 'automaticApk' and method 'onViewClicked'");
    target.automaticApk = finder.castView(view, R.id.automatic_apk, "field 'automaticApk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.wifiStart = null;
    target.receiveMsg = null;
    target.deleteApk = null;
    target.linerClear = null;
    target.tvMb = null;
    target.automaticApk = null;
  }
}
