/*
 * Loads the QianDao task list with no page number. getQianDaoList sets the API path and the
 * session id from CommonConfig, then posts the request. The data goes to loadSuccess when
 * isVisible is true, or to loadonInvisible when it is false.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.QiandaoDaskListBean;
import com.android.MimiMake.dask.request.QianDaoDaskRequest;
import com.android.MimiMake.dask.view.QianDaoListView;
import com.android.MimiMake.utils.CommonConfig;

public class QiandaoPresenter {
    QianDaoListView view;

    public QiandaoPresenter(QianDaoListView view) {
        this.view = view;
    }

    public void getQianDaoList() {
        // Same as the full call with isshow and isVisible both true.
        getQianDaoList(true, true);
    }

    public void getQianDaoList(boolean isshow, boolean isVisible) {

        QianDaoDaskRequest req = new QianDaoDaskRequest();
        // API_ID and sid are set on each call, so the sid sent is the one CommonConfig returns at
        // request time.
        req.API_ID = "/task/task/mainlist/qiandao";
        req.sid = CommonConfig.getSid();

        // isshow goes only to postRequest; which view method runs depends on isVisible alone.
        req.postRequest(new String[0], new BaseResponseHandler<QiandaoDaskListBean>() {
            @Override
            public void onSuccess(QiandaoDaskListBean responseBean) {

                if (view != null) {

                    // When isVisible is false, data goes to loadonInvisible and errors are not reported.
                    if (isVisible) {
                        view.loadSuccess(responseBean.getData());
                    } else {
                        view.loadonInvisible(responseBean.getData());
                    }

                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    if (isVisible) {
                        view.showFailure();
                    }

                }
            }
        }, isshow);
    }
}
