/*
 * TixianFlowPersenter calls loadSuccess and then isShowMore on success, or showFailure alone on
 * error.
 */
package com.android.MimiMake.dispolize.view;

import com.android.MimiMake.dispolize.data.TixianFlowBean;

//提现流水
public interface TixianFlowView {

    void loadSuccess(TixianFlowBean.DataBean response);

    void isShowMore(boolean isShow);

    void showFailure();

}
