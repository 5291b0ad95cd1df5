/*
 * Connects the detail activity's fields to views in the inflated layout and routes its taps. bind
 * looks up each required view by id through the finder, casts it to the field's type and stores it
 * on the target. Four of them (top_tv, install_apk, shiwan_btn, tv_shilie) also get a debouncing
 * click listener that forwards to the target's onViewClicked. unbind nulls the same thirteen
 * fields so the activity no longer holds view references.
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

/**
 * Works for GaoeJieTuDaskDetail or any subtype, writing straight into its package-visible fields,
 * so those fields must not be private.
 */
public class GaoeJieTuDaskDetail$$ViewBinder<T extends GaoeJieTuDaskDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // very view just stored.
        View view;
        // findRequiredView fails with this description when the id is absent from the source,
        // instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.top_tv, "field 'topTv' and method 'onViewClicked'");
        target.topTv = (TextView) finder.castView(view, R.id.top_tv, "field 'topTv'");
        // A debouncing listener drops further clicks until the current one has been handled, so a
        // fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one expression.
        target.progesss1 = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progesss1, "field 'progesss1'"), R.id.progesss1, "field 'progesss1'");
        target.proTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pro_tv, "field 'proTv'"), R.id.pro_tv, "field 'proTv'");
        view = (View) finder.findRequiredView(source, R.id.install_apk, "field 'installApk' and method 'onViewClicked'");
        target.installApk = (FrameLayout) finder.castView(view, R.id.install_apk, "field 'installApk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shiwan_btn, "field 'shiwanBtn' and method 'onViewClicked'");
        target.shiwanBtn = (Button) finder.castView(view, R.id.shiwan_btn, "field 'shiwanBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_set = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.ll_set, "field 'll_set'"), R.id.ll_set, "field 'll_set'");
        view = (View) finder.findRequiredView(source, R.id.tv_shilie, "field 'tvShilie' and method 'onViewClicked'");
        target.tvShilie = (TextView) finder.castView(view, R.id.tv_shilie, "field 'tvShilie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'"), R.id.img_icon, "field 'imgIcon'");
        target.appDes = (TextView) finder.castView(finder.findRequiredView(source, R.id.app_des, "field 'appDes'"), R.id.app_des, "field 'appDes'");
        target.appMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.app_money, "field 'appMoney'"), R.id.app_money, "field 'appMoney'");
        target.appContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.app_content, "field 'appContent'"), R.id.app_content, "field 'appContent'");
        target.tvShow = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'"), R.id.tv_show, "field 'tvShow'");
        target.linerAn = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.liner_an, "field 'linerAn'"), R.id.liner_an, "field 'linerAn'");
    }

    /**
     * Clears exactly the fields that bind assigned; the listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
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
