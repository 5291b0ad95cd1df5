/*
 * Callbacks a Shiwan task detail screen gets: detail data via loadDetailSuccess, or a failure.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.ShiwanDaskDetailBean;

public interface ShiwanDetailView {

    void loadDetailSuccess(ShiwanDaskDetailBean.DataBean data);

    void showFailure();
}
