/*
 * Binds the nine views of the profile screen into UserInfoActivity's fields, looking each up by id
 * and casting it to that field's type. The nickname button and the WeChat and phone rows get click
 * listeners that all call the one onViewClicked, which tells them apart by view id. The labels and
 * images are bound without listeners, because the activity only fills them with text, icons and
 * colors. unbind nulls all nine fields.
 */
package com.android.MimiMake.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class UserInfoActivity$$ViewBinder<T extends com.android.MimiMake.mine.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted text names the field in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'edNickname'");
    target.edNickname = finder.castView(view, R.id.ed_nickname, "field 'edNickname'");
    view = finder.findRequiredView(source, R.id.xiugai, "field 'xiugai' and method 'onViewClicked'");
    target.xiugai = finder.castView(view, R.id.xiugai, "field 'xiugai'");
    // The debouncing listener drops rapid repeat taps, so one press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state labels get no listener; taps are handled by the enclosing rows liner_wx and
    // liner_phone.
    view = finder.findRequiredView(source, R.id.tv_wx_state, "field 'tvWxState'");
    target.tvWxState = finder.castView(view, R.id.tv_wx_state, "field 'tvWxState'");
    view = finder.findRequiredView(source, R.id.liner_wx, "field 'linerWx' and method 'onViewClicked'");
    target.linerWx = finder.castView(view, R.id.liner_wx, "field 'linerWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phonr_state, "field 'tvPhonrState'");
    target.tvPhonrState = finder.castView(view, R.id.tv_phonr_state, "field 'tvPhonrState'");
    view = finder.findRequiredView(source, R.id.liner_phone, "field 'linerPhone' and method 'onViewClicked'");
    target.linerPhone = finder.castView(view, R.id.liner_phone, "field 'linerPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three images have no listener; the activity sets their drawables in onCreate and
    // showBindState.
    view = finder.findRequiredView(source, R.id.wx_img, "field 'wxImg'");
    target.wxImg = finder.castView(view, R.id.wx_img, "field 'wxImg'");
    view = finder.findRequiredView(source, R.id.phone_img, "field 'phoneImg'");
    target.phoneImg = finder.castView(view, R.id.phone_img, "field 'phoneImg'");
    view = finder.findRequiredView(source, R.id.use_info_img, "field 'useInfoImg'");
    target.useInfoImg = finder.castView(view, R.id.use_info_img, "field 'useInfoImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.edNickname = null;
    target.xiugai = null;
    target.tvWxState = null;
    target.linerWx = null;
    target.tvPhonrState = null;
    target.linerPhone = null;
    target.wxImg = null;
    target.phoneImg = null;
    target.useInfoImg = null;
  }
}
