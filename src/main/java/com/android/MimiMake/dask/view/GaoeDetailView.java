/*
 * Callbacks a Gaoe task detail screen gets: its detail data, or a failure.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.GaoeDaskDetailBean;

public interface GaoeDetailView   {

    void loadSuccess(GaoeDaskDetailBean.DataBean data);

    public void showFailure();

}
