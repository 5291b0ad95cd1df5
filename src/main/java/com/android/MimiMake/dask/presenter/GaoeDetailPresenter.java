/*
 * Fetches a Gaoe task's detail. getGaoeDetail fills a GaoeDaskDetailRequest with the four
 * arguments, with the ints turned into strings, and posts it. The response data goes to
 * loadSuccess, or a failure goes to showFailure.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.GaoeDaskDetailBean;
import com.android.MimiMake.dask.request.GaoeDaskDetailRequest;
import com.android.MimiMake.dask.view.GaoeDetailView;

public class GaoeDetailPresenter {


    GaoeDetailView view;

    public GaoeDetailPresenter(GaoeDetailView view) {
        this.view = view;
    }


    public void getGaoeDetail(int taskBaseId, int taskType, String appPackge, int cpId) {


        GaoeDaskDetailRequest req = new GaoeDaskDetailRequest();
        req.taskBaseId = taskBaseId + "";
        req.taskType = taskType + "";
        req.appPackge = appPackge;
        // cpId 7 is sent as "7", while appPackge is assigned as given without conversion.
        req.cpId = cpId + "";
        req.postRequest(new String[0], new BaseResponseHandler<GaoeDaskDetailBean>() {
            @Override
            public void onSuccess(GaoeDaskDetailBean responseBean) {

                // Both callbacks skip the view when it is null.
                if (view != null) {

                    view.loadSuccess(responseBean.getData());
                }


            }

            @Override
            public void onError() {

                if (view != null) {

                    view.showFailure();
                }
            }
        });


    }
}
