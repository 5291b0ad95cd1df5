/*
 * Copies three required views out of an inflated layout into the matching fields of a
 * DispolizeReward, and clears those fields again on unbind so the views are no longer referenced.
 */
package com.android.MimiMake.dispolize;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.MimiMake.R;

public class DispolizeReward$$ViewBinder<T extends DispolizeReward> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is by id in source; the quoted text names the field in the error ButterKnife
    // raises when that view is absent.
    view = finder.findRequiredView(source, R.id.bt_dj, "field 'btDj'");
    target.btDj = finder.castView(view, R.id.bt_dj, "field 'btDj'");
    view = finder.findRequiredView(source, R.id.liner_go, "field 'linerGo'");
    target.linerGo = finder.castView(view, R.id.liner_go, "field 'linerGo'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.btDj = null;
    target.linerGo = null;
    target.listview = null;
  }
}
