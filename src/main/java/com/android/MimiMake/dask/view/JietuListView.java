/*
 * Callbacks for a Jietu task list: loaded items via loadSuccess or loadonInvisible, a failure, and
 * whether more can be shown.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.JietuDaskListBean;

import java.util.List;

public interface JietuListView {

    public void loadSuccess(List<JietuDaskListBean.DataBean.ListBean> list);

    public void loadonInvisible(List<JietuDaskListBean.DataBean.ListBean> list);

    public void showFailure();

    public void isShowMore(boolean isShow);

}
