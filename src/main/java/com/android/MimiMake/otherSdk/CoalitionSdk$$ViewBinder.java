/*
 * Connects the activity's fields to views in its layout and routes row clicks back to it. bind
 * looks up each required view by id in source, casts it into the matching field on target, and
 * gives each of the eight clickable rows a debouncing listener that forwards to
 * target.onViewClicked; the header text view gets only a field. unbind nulls the same nine fields
 * so the target stops holding the views. bind needs the layout already set, since every lookup
 * requires its view to exist.
 */
package com.android.MimiMake.otherSdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.MimiMake.R;

public class CoalitionSdk$$ViewBinder<T extends CoalitionSdk> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings passed to findRequiredView and castView only name the field and
     * method for the error raised when a view is missing or of the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view is reused for each row: it is looked up, cast into the field, and
        // then receives the listener before the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.youmi_sdk, "field 'youmiSdk' and method 'onViewClicked'");
        target.youmiSdk = finder.<LinearLayout>castView(view, R.id.youmi_sdk, "field 'youmiSdk'");
        // The debouncing listener ignores a click that arrives before the main thread has finished
        // handling the previous one, so a quick double tap does not open the same wall twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.damimi_sdk, "field 'damimiSdk' and method 'onViewClicked'");
        target.damimiSdk = finder.<LinearLayout>castView(view, R.id.damimi_sdk, "field 'damimiSdk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.juhe_sdl, "field 'juheSdl' and method 'onViewClicked'");
        target.juheSdl = finder.<LinearLayout>castView(view, R.id.juhe_sdl, "field 'juheSdl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.xiaoyou_sdk, "field 'xiaoyouSdk' and method 'onViewClicked'");
        target.xiaoyouSdk = finder.<LinearLayout>castView(view, R.id.xiaoyou_sdk, "field 'xiaoyouSdk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.quying_sdk, "field 'quyingSdk' and method 'onViewClicked'");
        target.quyingSdk = finder.<LinearLayout>castView(view, R.id.quying_sdk, "field 'quyingSdk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound like the rows but with no listener, because tv_colition_top is not in the click
        // list of onViewClicked.
        target.tv_colition_top = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_colition_top, "field 'tv_colition_top'"), R.id.tv_colition_top, "field 'tv_colition_top'");
        view = finder.findRequiredView(source, R.id.xiang_sdk, "field 'xiangSdk' and method 'onViewClicked'");
        target.xiangSdk = finder.<LinearLayout>castView(view, R.id.xiang_sdk, "field 'xiangSdk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.xiaoyouxi_sdk, "field 'xiaoyouxiSdk' and method 'onViewClicked'");
        target.xiaoyouxiSdk = finder.<LinearLayout>castView(view, R.id.xiaoyouxi_sdk, "field 'xiaoyouxiSdk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.juli_sdk, "field 'juliSdk' and method 'onViewClicked'");
        target.juliSdk = finder.<LinearLayout>castView(view, R.id.juli_sdk, "field 'juliSdk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners stay on the views and are dropped with the
     * layout.
     */
    @Override public void unbind(T target) {
        target.youmiSdk = null;
        target.damimiSdk = null;
        target.juheSdl = null;
        target.xiaoyouSdk = null;
        target.quyingSdk = null;
        target.tv_colition_top = null;
        target.xiangSdk = null;
        target.xiaoyouxiSdk = null;
        target.juliSdk = null;
    }
}
