/*
 * Connects the detail screen's layout views to the activity's fields, and sends clicks on the
 * top_tv, install_apk and shiwan_btn views to the activity's onViewClicked. bind looks up each of
 * thirteen views by id, casts it and assigns it to the matching field. unbind sets those same
 * thirteen fields back to null.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.commonView.customerpager.NoScrollListView;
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

/**
 * T is bounded by QianDaoDaskDetail so the binder can assign the activity's package-private view
 * fields directly.
 */
public class QianDaoDaskDetail$$ViewBinder<T extends QianDaoDaskDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view so that the same instance is both cast into the field and given
        // a click listener.
        View view;
        // findRequiredView fails with an error if the layout lacks this id. The description string
        // names the field and method so that error points at them.
        view = finder.findRequiredView(source, R.id.top_tv, "field 'topTv' and method 'onViewClicked'");
        target.topTv = finder.castView(view, R.id.top_tv, "field 'topTv'");
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one expression.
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
        target.tvShow = finder.castView(finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'"), R.id.tv_show, "field 'tvShow'");
        target.meirongListview = finder.castView(finder.findRequiredView(source, R.id.meirong_listview, "field 'meirongListview'"), R.id.meirong_listview, "field 'meirongListview'");
        target.imgIcon = finder.castView(finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'"), R.id.img_icon, "field 'imgIcon'");
        target.appDes = finder.castView(finder.findRequiredView(source, R.id.app_des, "field 'appDes'"), R.id.app_des, "field 'appDes'");
        target.appMoney = finder.castView(finder.findRequiredView(source, R.id.app_money, "field 'appMoney'"), R.id.app_money, "field 'appMoney'");
        target.appContent = finder.castView(finder.findRequiredView(source, R.id.app_content, "field 'appContent'"), R.id.app_content, "field 'appContent'");
        target.linerAn = finder.castView(finder.findRequiredView(source, R.id.liner_an, "field 'linerAn'"), R.id.liner_an, "field 'linerAn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the views. Listeners set in bind
        // stay attached to the views themselves.
        target.topTv = null;
        target.progesss1 = null;
        target.proTv = null;
        target.installApk = null;
        target.shiwanBtn = null;
        target.ll_set = null;
        target.tvShow = null;
        target.meirongListview = null;
        target.imgIcon = null;
        target.appDes = null;
        target.appMoney = null;
        target.appContent = null;
        target.linerAn = null;
    }
}
