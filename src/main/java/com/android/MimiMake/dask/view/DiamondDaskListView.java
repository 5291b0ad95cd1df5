/*
 * Callbacks for a diamond-task list: a loaded item list, a failure, and whether to offer more.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.DiamondListBean;

import java.util.List;

public interface DiamondDaskListView {

    public void loadSuccess(List<DiamondListBean.DataBean.ListBean> list);

    public void showFailure();

    public void isShowMore(boolean isShow);

}
