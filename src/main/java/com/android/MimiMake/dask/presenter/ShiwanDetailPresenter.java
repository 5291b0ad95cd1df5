/*
 * Fetches a Shiwan task's detail. getShiwanDetail sets the API path, the current sid from
 * CommonConfig and the four arguments on a ShiwanDaskDetailRequest, then posts it. The data goes
 * to loadDetailSuccess, or showFailure is called on error.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.ShiwanDaskDetailBean;
import com.android.MimiMake.dask.request.ShiwanDaskDetailRequest;
import com.android.MimiMake.dask.view.ShiwanDetailView;
import com.android.MimiMake.utils.CommonConfig;

public class ShiwanDetailPresenter {
    ShiwanDetailView view;

    public ShiwanDetailPresenter(ShiwanDetailView view) {
        this.view = view;
    }


    /**
     * Leaves view null, so a request made through this instance still runs but both callbacks skip
     * the view.
     */
    public ShiwanDetailPresenter() {

    }

    public void getShiwanDetail(int taskBaseId, int taskType, String appPackge, int cpId) {
        ShiwanDaskDetailRequest req = new ShiwanDaskDetailRequest();
        req.API_ID = "/task/task/details/shiwan";
        req.sid = CommonConfig.getSid();
        req.taskBaseId = taskBaseId + "";
        req.taskType = taskType + "";
        req.appPackge = appPackge;
        // Ints become strings by concatenation, so taskType 2 and cpId 15 go out as "2" and "15".
        req.cpId = cpId + "";
        req.postRequest(new String[0], new BaseResponseHandler<ShiwanDaskDetailBean>() {
            @Override
            public void onSuccess(ShiwanDaskDetailBean responseBean) {

                if (view != null) {

                    view.loadDetailSuccess(responseBean.getData());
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
