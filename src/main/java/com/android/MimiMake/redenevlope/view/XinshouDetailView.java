/*
 * Callbacks through which XinshouDetailPresenter delivers a loaded bean, a bean to submit, or a
 * failure.
 */
package com.android.MimiMake.redenevlope.view;

import com.android.MimiMake.redenevlope.data.XinshouDetailBean;

public interface XinshouDetailView {

    void loadSuccess(XinshouDetailBean xinshouDetailBean);

    void submitData(XinshouDetailBean xinshouDetailBean);

    void showFailure();
}
