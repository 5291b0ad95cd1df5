/*
 * Callbacks that MentorHomePersenter calls with the loaded data or on failure.
 */
package com.android.MimiMake.dispolize.view;

import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;

//导师首页
public interface MentorHomeInfoView {

    void loadSuccess(MentorHomeInfoBean.DataBean response);

    void showFailure();

}
