/*
 * Callbacks through which the screen is told the loaded withdrawal options, a load failure, or a
 * completed withdrawal.
 */
package com.android.MimiMake.cask.view;

import com.android.MimiMake.cask.data.TixianSetBean;

import java.util.List;

public interface TixianSetView {
    void loadSuccess(List<TixianSetBean.DataBean> options);
    void showFailure();
    void tixianSuccess();
}
