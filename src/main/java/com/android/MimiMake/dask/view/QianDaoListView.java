/*
 * Callbacks for a QianDao task list: the whole data object, not an item list, via loadSuccess or
 * loadonInvisible, or a failure.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.QiandaoDaskListBean;

public interface QianDaoListView {

    public void loadSuccess(QiandaoDaskListBean.DataBean data);


    public void loadonInvisible(QiandaoDaskListBean.DataBean data);

    public void showFailure();

}
