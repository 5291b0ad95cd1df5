/*
 * Binds the red-envelope screen's fields to views in its layout and sends taps on five task rows
 * to the screen's onViewClicked handler. bind finds each id in the source, casts the view into the
 * matching field, and gives the five clickable rows a debouncing click listener. unbind clears the
 * same twenty-one fields that bind set, so the activity no longer holds its views. The fifth task
 * row, wchFiveDask, is bound here but gets no listener.
 */
package com.android.MimiMake.redenevlope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class MainNewRedEnevlope$$ViewBinder<T extends com.android.MimiMake.redenevlope.MainNewRedEnevlope> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a renamed id shows up as soon as the screen binds.
    view = finder.findRequiredView(source, R.id.know_app, "field 'knowApp' and method 'onViewClicked'");
    target.knowApp = finder.castView(view, R.id.know_app, "field 'knowApp'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap runs onViewClicked once. This matters because the handler can start a
    // reward claim.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This uses the same find, cast and listen pattern as the first row. Every listener calls the
    // one onViewClicked, which tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.bangd_weixin, "field 'bangdWeixin' and method 'onViewClicked'");
    target.bangdWeixin = finder.castView(view, R.id.bangd_weixin, "field 'bangdWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fenx_pyq, "field 'fenxPyq' and method 'onViewClicked'");
    target.fenxPyq = finder.castView(view, R.id.fenx_pyq, "field 'fenxPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wch_three_dask, "field 'wchThreeDask' and method 'onViewClicked'");
    target.wchThreeDask = finder.castView(view, R.id.wch_three_dask, "field 'wchThreeDask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button also goes to onViewClicked. There it asks the presenter again instead of opening
    // a task.
    view = finder.findRequiredView(source, R.id.dedao_money, "field 'dedaoMoney' and method 'onViewClicked'");
    target.dedaoMoney = finder.castView(view, R.id.dedao_money, "field 'dedaoMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only stored and get no listeners. castView fails with the
    // description if the view's class does not match the field's declared type, such as a TextView
    // field bound to a layout.
    target.knowAppWanch = finder.castView((View) finder.findRequiredView(source, R.id.know_app_wanch, "field 'knowAppWanch'"), R.id.know_app_wanch, "field 'knowAppWanch'");
    target.knowAppAwardTv = finder.castView((View) finder.findRequiredView(source, R.id.know_app_award_tv, "field 'knowAppAwardTv'"), R.id.know_app_award_tv, "field 'knowAppAwardTv'");
    target.knowAppAward = finder.castView((View) finder.findRequiredView(source, R.id.know_app_award, "field 'knowAppAward'"), R.id.know_app_award, "field 'knowAppAward'");
    target.bangdWeixinWanch = finder.castView((View) finder.findRequiredView(source, R.id.bangd_weixin_wanch, "field 'bangdWeixinWanch'"), R.id.bangd_weixin_wanch, "field 'bangdWeixinWanch'");
    target.bangdWeixinAwardTv = finder.castView((View) finder.findRequiredView(source, R.id.bangd_weixin_award_tv, "field 'bangdWeixinAwardTv'"), R.id.bangd_weixin_award_tv, "field 'bangdWeixinAwardTv'");
    target.bangdWeixinAward = finder.castView((View) finder.findRequiredView(source, R.id.bangd_weixin_award, "field 'bangdWeixinAward'"), R.id.bangd_weixin_award, "field 'bangdWeixinAward'");
    target.fenxPyqWanch = finder.castView((View) finder.findRequiredView(source, R.id.fenx_pyq_wanch, "field 'fenxPyqWanch'"), R.id.fenx_pyq_wanch, "field 'fenxPyqWanch'");
    target.fenxPyqAwardTv = finder.castView((View) finder.findRequiredView(source, R.id.fenx_pyq_award_tv, "field 'fenxPyqAwardTv'"), R.id.fenx_pyq_award_tv, "field 'fenxPyqAwardTv'");
    target.fenxPyqAward = finder.castView((View) finder.findRequiredView(source, R.id.fenx_pyq_award, "field 'fenxPyqAward'"), R.id.fenx_pyq_award, "field 'fenxPyqAward'");
    target.wchThreeDaskWanch = finder.castView((View) finder.findRequiredView(source, R.id.wch_three_dask_wanch, "field 'wchThreeDaskWanch'"), R.id.wch_three_dask_wanch, "field 'wchThreeDaskWanch'");
    target.wchThreeDaskAwardTv = finder.castView((View) finder.findRequiredView(source, R.id.wch_three_dask_award_tv, "field 'wchThreeDaskAwardTv'"), R.id.wch_three_dask_award_tv, "field 'wchThreeDaskAwardTv'");
    target.wchThreeDaskAward = finder.castView((View) finder.findRequiredView(source, R.id.wch_three_dask_award, "field 'wchThreeDaskAward'"), R.id.wch_three_dask_award, "field 'wchThreeDaskAward'");
    target.wchFiveDaskWanch = finder.castView((View) finder.findRequiredView(source, R.id.wch_five_dask_wanch, "field 'wchFiveDaskWanch'"), R.id.wch_five_dask_wanch, "field 'wchFiveDaskWanch'");
    target.wchFiveDaskAwardTv = finder.castView((View) finder.findRequiredView(source, R.id.wch_five_dask_award_tv, "field 'wchFiveDaskAwardTv'"), R.id.wch_five_dask_award_tv, "field 'wchFiveDaskAwardTv'");
    target.wchFiveDaskAward = finder.castView((View) finder.findRequiredView(source, R.id.wch_five_dask_award, "field 'wchFiveDaskAward'"), R.id.wch_five_dask_award, "field 'wchFiveDaskAward'");
    // wchFiveDask gets no listener here. The activity attaches its own listener in onCreate.
    target.wchFiveDask = finder.castView((View) finder.findRequiredView(source, R.id.wch_five_dask, "field 'wchFiveDask'"), R.id.wch_five_dask, "field 'wchFiveDask'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear exactly the fields that bind set. A field added to bind needs a matching
    // line here, or the activity keeps a reference to that view.
    target.knowApp = null;
    target.bangdWeixin = null;
    target.fenxPyq = null;
    target.wchThreeDask = null;
    target.dedaoMoney = null;
    target.knowAppWanch = null;
    target.knowAppAwardTv = null;
    target.knowAppAward = null;
    target.bangdWeixinWanch = null;
    target.bangdWeixinAwardTv = null;
    target.bangdWeixinAward = null;
    target.fenxPyqWanch = null;
    target.fenxPyqAwardTv = null;
    target.fenxPyqAward = null;
    target.wchThreeDaskWanch = null;
    target.wchThreeDaskAwardTv = null;
    target.wchThreeDaskAward = null;
    target.wchFiveDaskWanch = null;
    target.wchFiveDaskAwardTv = null;
    target.wchFiveDaskAward = null;
    target.wchFiveDask = null;
  }
}
