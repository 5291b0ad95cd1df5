/*
 * Callbacks a Jietu task detail screen gets: its detail data, or a failure.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.JietuDaskDetailBean;

public interface JietuDetailView {

    void loadSuccess(JietuDaskDetailBean.DataBean data);

    public void showFailure();

}
