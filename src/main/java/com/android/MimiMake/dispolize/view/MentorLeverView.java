/*
 * Callbacks that MentorLeverPersenter calls with level data or on failure.
 */
package com.android.MimiMake.dispolize.view;

import com.android.MimiMake.dispolize.data.MentorLeverBean;

//导师等级详情
public interface MentorLeverView {

    void loadSuccess(MentorLeverBean.DataBean response);

    void showFailure();

}
