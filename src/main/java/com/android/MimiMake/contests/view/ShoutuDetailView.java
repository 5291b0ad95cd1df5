/*
 * Callbacks the presenter uses, with either non-null data or a failure.
 */
package com.android.MimiMake.contests.view;

import com.android.MimiMake.contests.data.ShoutuDetailBean;

public interface ShoutuDetailView {

    void showFailure();

    void loadSuccess(ShoutuDetailBean.DataBean data);

}
