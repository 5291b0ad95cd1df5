/*
 * Fetches the newcomer detail through XinshouDetailRequest and forwards the result to the
 * XinshouDetailView the presenter was built with. A submit flag also sends the same bean to
 * submitData after loadSuccess.
 */
package com.android.MimiMake.redenevlope.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.redenevlope.data.XinshouDetailBean;
import com.android.MimiMake.redenevlope.request.XinshouDetailRequest;
import com.android.MimiMake.redenevlope.view.XinshouDetailView;

public class XinshouDetailPresenter {

    /**
     * Held for the presenter's life; if it is null, replies and failures are dropped.
     */
    XinshouDetailView view;

    public XinshouDetailPresenter(XinshouDetailView view){
        this.view = view;
    }

    public void getXinshouDetail(){
        getXinshouDetail(false);
    }

    public void getXinshouDetail(final boolean issubmit){
        new XinshouDetailRequest().postRequest(new BaseResponseHandler<XinshouDetailBean>() {
            @Override
            public void onSuccess(XinshouDetailBean bean) {
                if(view != null){
                    view.loadSuccess(bean);
                    // submitData runs only after loadSuccess and gets the same bean, so the view
                    // has the data before it is asked to submit it.
                    if(issubmit){
                        view.submitData(bean);
                    }
                }
            }

            @Override
            public void onError() {
                if(view != null){
                    view.showFailure();
                }
            }
        });
    }

}
