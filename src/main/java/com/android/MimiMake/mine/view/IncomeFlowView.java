/*
 * Callbacks for the income list: a loaded page, whether a load-more control shows, and a failure.
 */
package com.android.MimiMake.mine.view;

import com.android.MimiMake.mine.data.IncomeFlowBean;

public interface IncomeFlowView {
    public void loadSuccess(IncomeFlowBean.DataBean data);
    public void isShowMore(boolean isShow);
    public void showFailure();
}
