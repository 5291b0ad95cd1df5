package com.android.MimiMake.dispolize.view;

import com.android.MimiMake.dispolize.data.PupliListBean;

import java.util.List;

public interface MentorPupDiscipleView {

    void loadSuccess(List<PupliListBean.DataBean> response);
    /**
     * Called instead of loadSuccess when the presenter was called with isVisible false.
     */
    void loadonInvisible(List<PupliListBean.DataBean> response);

    void showFailure();

}
