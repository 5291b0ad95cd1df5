/*
 * Wires the fragment's layout to its view fields and its click handler. bind looks up sixteen
 * views by id in the source, casts each one to its field's type and stores it on the target. Eight
 * of those views also get a listener that forwards the click to the target's onViewClicked, which
 * tells them apart by view id. unbind clears the same sixteen fields, so bind must run after the
 * layout exists, and unbind once the views are no longer in use.
 */
package com.android.MimiMake.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

/**
 * T is bounded by MineFragment so the binder can assign its package-visible fields directly; those
 * fields cannot be private for these assignments to compile.
 */
public class MineFragment$$ViewBinder<T extends com.android.MimiMake.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it, so each listener is
    // attached to the view found just before it.
    View view;
    // findRequiredView throws when the id is absent from the source, so every bound id must exist
    // in the inflated layout; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_sub_id, "field 'tvSubId'");
    target.tvSubId = finder.castView(view, R.id.tv_sub_id, "field 'tvSubId'");
    // The message names both the field and onViewClicked because this id is also a click target;
    // the same pattern repeats for the other seven clickable views.
    view = finder.findRequiredView(source, R.id.liner_go_userInfo, "field 'linerGoUserInfo' and method 'onViewClicked'");
    target.linerGoUserInfo = finder.castView(view, R.id.liner_go_userInfo, "field 'linerGoUserInfo'");
    // DebouncingOnClickListener ignores clicks until a reset posted after the previous accepted
    // click has run, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner_mingxi, "field 'linerMingxi' and method 'onViewClicked'");
    target.linerMingxi = finder.castView(view, R.id.liner_mingxi, "field 'linerMingxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btMsgNum gets no listener; the fragment only sets its text and visibility for the unread
    // count.
    view = finder.findRequiredView(source, R.id.bt_msg_num, "field 'btMsgNum'");
    target.btMsgNum = finder.castView(view, R.id.bt_msg_num, "field 'btMsgNum'");
    view = finder.findRequiredView(source, R.id.liner_msg, "field 'linerMsg' and method 'onViewClicked'");
    target.linerMsg = finder.castView(view, R.id.liner_msg, "field 'linerMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner_went, "field 'linerWent' and method 'onViewClicked'");
    target.linerWent = finder.castView(view, R.id.liner_went, "field 'linerWent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner_kefu, "field 'linerKefu' and method 'onViewClicked'");
    target.linerKefu = finder.castView(view, R.id.liner_kefu, "field 'linerKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner_gengxin, "field 'linerGengxin' and method 'onViewClicked'");
    target.linerGengxin = finder.castView(view, R.id.liner_gengxin, "field 'linerGengxin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liner_about, "field 'linerAbout' and method 'onViewClicked'");
    target.linerAbout = finder.castView(view, R.id.liner_about, "field 'linerAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five views are display-only, and none gets a listener.
    view = finder.findRequiredView(source, R.id.update_state, "field 'updateState'");
    target.updateState = finder.castView(view, R.id.update_state, "field 'updateState'");
    view = finder.findRequiredView(source, R.id.liner_tixing, "field 'linerTixing'");
    target.linerTixing = finder.castView(view, R.id.liner_tixing, "field 'linerTixing'");
    view = finder.findRequiredView(source, R.id.wx_img, "field 'wxImg'");
    target.wxImg = finder.castView(view, R.id.wx_img, "field 'wxImg'");
    view = finder.findRequiredView(source, R.id.phone_img, "field 'phoneImg'");
    target.phoneImg = finder.castView(view, R.id.phone_img, "field 'phoneImg'");
    view = finder.findRequiredView(source, R.id.useifno_img, "field 'useifnoImg'");
    target.useifnoImg = finder.castView(view, R.id.useifno_img, "field 'useifnoImg'");
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still reach target through
   * the anonymous classes.
   */
  @Override
  public void unbind(T target) {
    target.tvId = null;
    target.tvSubId = null;
    target.linerGoUserInfo = null;
    target.linerMingxi = null;
    target.btMsgNum = null;
    target.linerMsg = null;
    target.linerWent = null;
    target.linerKefu = null;
    target.linerGengxin = null;
    target.linerAbout = null;
    target.setting = null;
    target.updateState = null;
    target.linerTixing = null;
    target.wxImg = null;
    target.phoneImg = null;
    target.useifnoImg = null;
  }
}
