/*
 * Loads the detail data and hands the outcome to the view. It builds a request, sets its endpoint
 * path and posts it. A successful reply with non-null data goes to loadSuccess, and an error goes
 * to showFailure. A successful reply whose body or data is null reaches neither callback.
 */
package com.android.MimiMake.contests.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.contests.data.ShoutuDetailBean;
import com.android.MimiMake.contests.request.ShoutuDetailRequest;
import com.android.MimiMake.contests.view.ShoutuDetailView;

public class ShoutuDetailPresenter {

    /**
     * Never cleared in this class, so each callback checks it for null before use.
     */
    ShoutuDetailView view;

    public ShoutuDetailPresenter(ShoutuDetailView view) {
        this.view = view;
    }

    public void LoadShoutuDetail() {
        ShoutuDetailRequest request = new ShoutuDetailRequest();
        // API_ID defaults to an empty string in ShoutuDetailRequest, so it has to be set here
        // before postRequest.
        request.API_ID = "/activity/shoutu/view/details";
        request.postRequest(new BaseResponseHandler<ShoutuDetailBean>() {
            @Override
            public void onSuccess(ShoutuDetailBean response) {
                if (view != null) {
                    if (response != null && response.getData() != null) {
                        view.loadSuccess(response.getData());
                    }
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
