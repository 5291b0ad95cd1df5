/*
 * Connects the 26 annotated view fields of DiamondDaskDetail to the views in its inflated layout,
 * and disconnects them again. bind looks up each view by resource id in source through the
 * ButterKnife finder and casts it to the field's declared type. unbind sets the same fields back
 * to null. ButterKnife.bind(this) in the screen's onCreate runs bind, so the layout must already
 * be set by then, and every field stays null until bind has run.
 */
package com.android.MimiMake.dask.diamonddask;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class DiamondDaskDetail$$ViewBinder<T extends DiamondDaskDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. The description string in each pair goes into
   * the error message when a lookup or cast fails, so the error names the Java field rather than
   * only the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout. A
    // layout that lacks any one of these ids stops the whole bind at that field, and every field
    // after it stays unbound.
    view = finder.findRequiredView(source, R.id.progesss1, "field 'progesss1'");
    // castView's generic return type takes the field's type, here ProgressBar. A view of another
    // class under this id makes the cast fail, and the error carries the same description.
    target.progesss1 = finder.castView(view, R.id.progesss1, "field 'progesss1'");
    view = finder.findRequiredView(source, R.id.pro_tv, "field 'proTv'");
    target.proTv = finder.castView(view, R.id.pro_tv, "field 'proTv'");
    view = finder.findRequiredView(source, R.id.install_apk, "field 'installApk'");
    target.installApk = finder.castView(view, R.id.install_apk, "field 'installApk'");
    view = finder.findRequiredView(source, R.id.dask_item_icon, "field 'daskItemIcon'");
    target.daskItemIcon = finder.castView(view, R.id.dask_item_icon, "field 'daskItemIcon'");
    view = finder.findRequiredView(source, R.id.apk_title, "field 'apkTitle'");
    target.apkTitle = finder.castView(view, R.id.apk_title, "field 'apkTitle'");
    view = finder.findRequiredView(source, R.id.apk_size, "field 'apkSize'");
    target.apkSize = finder.castView(view, R.id.apk_size, "field 'apkSize'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_11, "field 'tv11'");
    target.tv11 = finder.castView(view, R.id.tv_11, "field 'tv11'");
    view = finder.findRequiredView(source, R.id.tv_21, "field 'tv21'");
    target.tv21 = finder.castView(view, R.id.tv_21, "field 'tv21'");
    view = finder.findRequiredView(source, R.id.tv_31, "field 'tv31'");
    target.tv31 = finder.castView(view, R.id.tv_31, "field 'tv31'");
    view = finder.findRequiredView(source, R.id.tv_12, "field 'tv12'");
    target.tv12 = finder.castView(view, R.id.tv_12, "field 'tv12'");
    view = finder.findRequiredView(source, R.id.tv_22, "field 'tv22'");
    target.tv22 = finder.castView(view, R.id.tv_22, "field 'tv22'");
    view = finder.findRequiredView(source, R.id.tv_32, "field 'tv32'");
    target.tv32 = finder.castView(view, R.id.tv_32, "field 'tv32'");
    view = finder.findRequiredView(source, R.id.shousuo_content, "field 'shousuoContent'");
    target.shousuoContent = finder.castView(view, R.id.shousuo_content, "field 'shousuoContent'");
    view = finder.findRequiredView(source, R.id.tv_shousuo, "field 'tvShousuo'");
    target.tvShousuo = finder.castView(view, R.id.tv_shousuo, "field 'tvShousuo'");
    view = finder.findRequiredView(source, R.id.img_shousuo, "field 'imgShousuo'");
    target.imgShousuo = finder.castView(view, R.id.img_shousuo, "field 'imgShousuo'");
    view = finder.findRequiredView(source, R.id.liner_shousuo, "field 'linerShousuo'");
    target.linerShousuo = finder.castView(view, R.id.liner_shousuo, "field 'linerShousuo'");
    view = finder.findRequiredView(source, R.id.diamond_tab_1, "field 'diamondTab1'");
    target.diamondTab1 = finder.castView(view, R.id.diamond_tab_1, "field 'diamondTab1'");
    view = finder.findRequiredView(source, R.id.diamond_tab_2, "field 'diamondTab2'");
    target.diamondTab2 = finder.castView(view, R.id.diamond_tab_2, "field 'diamondTab2'");
    view = finder.findRequiredView(source, R.id.diamond_tab_3, "field 'diamondTab3'");
    target.diamondTab3 = finder.castView(view, R.id.diamond_tab_3, "field 'diamondTab3'");
    view = finder.findRequiredView(source, R.id.diamond_tab_4, "field 'diamondTab4'");
    target.diamondTab4 = finder.castView(view, R.id.diamond_tab_4, "field 'diamondTab4'");
    view = finder.findRequiredView(source, R.id.diamond_tab_5, "field 'diamondTab5'");
    target.diamondTab5 = finder.castView(view, R.id.diamond_tab_5, "field 'diamondTab5'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.all_award, "field 'allAward'");
    target.allAward = finder.castView(view, R.id.all_award, "field 'allAward'");
    view = finder.findRequiredView(source, R.id.get_award, "field 'getAward'");
    target.getAward = finder.castView(view, R.id.get_award, "field 'getAward'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, so the screen holds no view
   * references afterwards. It changes neither the views themselves nor any listeners set on them.
   */
  @Override public void unbind(T target) {
    target.progesss1 = null;
    target.proTv = null;
    target.installApk = null;
    target.daskItemIcon = null;
    target.apkTitle = null;
    target.apkSize = null;
    target.tvTime = null;
    target.tv11 = null;
    target.tv21 = null;
    target.tv31 = null;
    target.tv12 = null;
    target.tv22 = null;
    target.tv32 = null;
    target.shousuoContent = null;
    target.tvShousuo = null;
    target.imgShousuo = null;
    target.linerShousuo = null;
    target.diamondTab1 = null;
    target.diamondTab2 = null;
    target.diamondTab3 = null;
    target.diamondTab4 = null;
    target.diamondTab5 = null;
    target.llSet = null;
    target.allAward = null;
    target.getAward = null;
    target.container = null;
  }
}
