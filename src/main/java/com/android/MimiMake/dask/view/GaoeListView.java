/*
 * Callbacks for a Gaoe task list: loaded items via loadSuccess or loadonInvisible, a failure, and
 * whether more can be shown.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.GaoeDaskListBean;

import java.util.List;

public interface GaoeListView {

    public void loadSuccess(List<GaoeDaskListBean.DataBean.ListBean> list);

    public void loadonInvisible(List<GaoeDaskListBean.DataBean.ListBean> list);


    public void showFailure();

    public void isShowMore(boolean isShow);

}
