/*
 * Callbacks for a Shiwan task list: a loaded item list, a failure, and whether more can be shown.
 */
package com.android.MimiMake.dask.view;

import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;

import java.util.List;

public interface ShiwanView {
    public void loadSuccess(List<ShiwanDaskListItemBean.DataBean.ListBean> list);

    public void showFailure();

    public void isShowMore(boolean isShow);

}
