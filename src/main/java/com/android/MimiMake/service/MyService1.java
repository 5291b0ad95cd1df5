package com.android.MimiMake.service;

import com.android.MimiMake.utils.CommonConfig;

/**
 * MyService for the plain screenshot tasks: its state is CommonConfig.jietutoast and its
 * screenshots go out as BROADCAET_RECEIVER_APPDASK_JIETU.
 */
public class MyService1 extends MyService {

    @Override
    protected String action() {
        return CommonConfig.BROADCAET_RECEIVER_APPDASK_JIETU;
    }

    @Override
    protected void inProgress() {
        CommonConfig.jietutoast = 1;
    }

    @Override
    protected void timeOver() {
        CommonConfig.jietutoast = 2;
    }
}
