/*
 * Fetches QianDao detail for one task. getQianDaoDetail sends taskBaseId and takeQiandaoId as
 * strings. It reports the response data through loadDetailSuccess, not loadSuccess, or calls
 * showFailure on error.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.QianDaoDaskDetailBean;
import com.android.MimiMake.dask.request.QianDaoDaskDetailRequest;
import com.android.MimiMake.dask.view.QianDaoDetailView;

public class QianDaoDetailPresenter {


    QianDaoDetailView view;

    public QianDaoDetailPresenter(QianDaoDetailView view) {
        this.view = view;
    }


    public void getQianDaoDetail(int taskBaseId, int takeQiandaoId) {


        QianDaoDaskDetailRequest req = new QianDaoDaskDetailRequest();
        req.taskBaseId = taskBaseId + "";
        req.takeQiandaoId = takeQiandaoId + "";
        // This uses the postRequest overload that takes only the handler, unlike the list
        // presenters.
        req.postRequest(new BaseResponseHandler<QianDaoDaskDetailBean>() {
            @Override
            public void onSuccess(QianDaoDaskDetailBean responseBean) {

                if (view != null) {
                    // getData() is passed on without being checked.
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
