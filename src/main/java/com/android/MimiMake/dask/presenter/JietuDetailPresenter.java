/*
 * Fetches a Jietu task's detail. getJietuDetail copies its four int arguments into a
 * JietuDaskDetailRequest as decimal strings and posts it. It hands the response data to
 * loadSuccess, or calls showFailure on error.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.JietuDaskDetailBean;
import com.android.MimiMake.dask.request.JietuDaskDetailRequest;
import com.android.MimiMake.dask.view.JietuDetailView;

public class JietuDetailPresenter {


    JietuDetailView view;

    public JietuDetailPresenter(JietuDetailView view) {
        this.view = view;
    }


    public void getJietuDetail(int taskBaseId, int takeJietuId, int taskJietuId, int jietuOrder) {

        JietuDaskDetailRequest req = new JietuDaskDetailRequest();
        req.taskBaseId = taskBaseId + "";
        req.takeJietuId = takeJietuId + "";
        req.taskJietuId = taskJietuId + "";
        // All four fields are set before postRequest, so the request is complete when it is sent;
        // jietuOrder 3 goes out as "3".
        req.jietuOrder = jietuOrder + "";
        req.postRequest(new String[0], new BaseResponseHandler<JietuDaskDetailBean>() {
            @Override
            public void onSuccess(JietuDaskDetailBean responseBean) {

                if (view != null) {

                    view.loadSuccess(responseBean.getData());

                }
            }

            @Override
            public void onError() {
                // No error detail reaches the view; only showFailure is called.
                if (view != null) {
                    view.showFailure();
                }
            }
        });


    }
}
