/*
 * Callbacks a diamond-task detail screen gets: loaded detail data, or a failure.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.DiamondDetailBean;

public interface DiamondDaskDetailView  {

    public void showFailure();

    public void loadSuccess(DiamondDetailBean.DataBean data);
}
