/*
 * Binds thirteen fields of JietuPhotoDaskDetail to views found in the source, and routes clicks on
 * four of them (top_tv, install_apk, shiwan_btn, tv_shilie) to the target's single onViewClicked.
 * unbind nulls the same thirteen fields, so each field bound here needs a matching line there.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class JietuPhotoDaskDetail$$ViewBinder<T extends JietuPhotoDaskDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and its error message uses
    // this description string, which names both the field and the click method.
    view = finder.findRequiredView(source, R.id.top_tv, "field 'topTv' and method 'onViewClicked'");
    target.topTv = finder.castView(view, R.id.top_tv, "field 'topTv'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast in one expression, without keeping the
    // view in the shared local.
    target.progesss1 = finder.castView(finder.findRequiredView(source, R.id.progesss1, "field 'progesss1'"), R.id.progesss1, "field 'progesss1'");
    target.proTv = finder.castView(finder.findRequiredView(source, R.id.pro_tv, "field 'proTv'"), R.id.pro_tv, "field 'proTv'");
    view = finder.findRequiredView(source, R.id.install_apk, "field 'installApk' and method 'onViewClicked'");
    target.installApk = finder.castView(view, R.id.install_apk, "field 'installApk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiwan_btn, "field 'shiwanBtn' and method 'onViewClicked'");
    target.shiwanBtn = finder.castView(view, R.id.shiwan_btn, "field 'shiwanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_set = finder.castView(finder.findRequiredView(source, R.id.ll_set, "field 'll_set'"), R.id.ll_set, "field 'll_set'");
    view = finder.findRequiredView(source, R.id.tv_shilie, "field 'tvShilie' and method 'onViewClicked'");
    target.tvShilie = finder.castView(view, R.id.tv_shilie, "field 'tvShilie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIcon = finder.castView(finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'"), R.id.img_icon, "field 'imgIcon'");
    target.appDes = finder.castView(finder.findRequiredView(source, R.id.app_des, "field 'appDes'"), R.id.app_des, "field 'appDes'");
    target.appMoney = finder.castView(finder.findRequiredView(source, R.id.app_money, "field 'appMoney'"), R.id.app_money, "field 'appMoney'");
    target.appContent = finder.castView(finder.findRequiredView(source, R.id.app_content, "field 'appContent'"), R.id.app_content, "field 'appContent'");
    target.tvShow = finder.castView(finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'"), R.id.tv_show, "field 'tvShow'");
    target.linerAn = finder.castView(finder.findRequiredView(source, R.id.liner_an, "field 'linerAn'"), R.id.liner_an, "field 'linerAn'");
  }

  /**
   * Clearing every bound field means the activity holds no view references after unbinding;
   * reading any of these fields afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.topTv = null;
    target.progesss1 = null;
    target.proTv = null;
    target.installApk = null;
    target.shiwanBtn = null;
    target.ll_set = null;
    target.tvShilie = null;
    target.imgIcon = null;
    target.appDes = null;
    target.appMoney = null;
    target.appContent = null;
    target.tvShow = null;
    target.linerAn = null;
  }
}
