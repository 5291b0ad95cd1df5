/*
 * Fetches detail for one zuanshi record. getDiamondDetail copies its arguments into a
 * DiamondDetailRequest and posts it. The anonymous handler then passes the response data to
 * loadSuccess, or calls showFailure on error.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.DiamondDetailBean;
import com.android.MimiMake.dask.request.DiamondDetailRequest;
import com.android.MimiMake.dask.view.DiamondDaskDetailView;

public class DiamondDasDetailPresenter {
    DiamondDaskDetailView view;

    public DiamondDasDetailPresenter(DiamondDaskDetailView view) {
        this.view = view;
    }

    public void getDiamondDetail(int zuanshiId, int zuanshiType, String appPackge) {
        DiamondDetailRequest req = new DiamondDetailRequest();
        // Ints become strings by concatenation, so zuanshiId 42 is sent as "42".
        req.zuanshiId = zuanshiId + "";
        req.zuanshiType = zuanshiType + "";
        req.appPackge = appPackge;
        req.postRequest(new BaseResponseHandler<DiamondDetailBean>() {
            @Override
            public void onSuccess(DiamondDetailBean responseBean) {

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
