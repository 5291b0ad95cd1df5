/*
 * Callbacks a QianDao task detail screen gets: detail data through loadDetailSuccess, or a
 * failure.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.QianDaoDaskDetailBean;

public interface QianDaoDetailView {

    void loadDetailSuccess(QianDaoDaskDetailBean.DataBean data);

    void showFailure();
}
