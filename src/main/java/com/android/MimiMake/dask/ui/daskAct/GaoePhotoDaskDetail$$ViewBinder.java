/*
 * Binds the views of GaoePhotoDaskDetail to its fields once its layout is inflated, and clears
 * them again. bind looks up each required view by id through the finder, casts it to the field's
 * type and stores it on the target. Four of the views also get a debouncing click listener that
 * forwards each click to the target's onViewClicked, which switches on the view id. unbind nulls
 * the same eight fields that bind set.
 */
package com.android.MimiMake.dask.ui.daskAct;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class GaoePhotoDaskDetail$$ViewBinder<T extends GaoePhotoDaskDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each view that needs both a field and a listener, so the listener
        // goes on the same instance that was stored in the field.
        View view;
        // findRequiredView throws when the id is not in the layout, and the description names both
        // the field and the method that depend on it.
        view = finder.findRequiredView(source, R.id.top_tv, "field 'topTv' and method 'onViewClicked'");
        target.topTv = finder.castView(view, R.id.top_tv, "field 'topTv'");
        // DebouncingOnClickListener ignores further clicks until the current one's frame has
        // passed, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // ll_set is declared as a plain View, so it is stored without a castView step.
        target.ll_set = (View) finder.findRequiredView(source, R.id.ll_set, "field 'll_set'");
        view = finder.findRequiredView(source, R.id.tv_shilie, "field 'tvShilie' and method 'onViewClicked'");
        target.tvShilie = finder.castView(view, R.id.tv_shilie, "field 'tvShilie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHtml = finder.castView(finder.findRequiredView(source, R.id.tv_html, "field 'tvHtml'"), R.id.tv_html, "field 'tvHtml'");
    }

    /**
     * After this call the fields are null, and any use of them before bind runs again throws
     * NullPointerException.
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
        target.tvHtml = null;
    }
}
