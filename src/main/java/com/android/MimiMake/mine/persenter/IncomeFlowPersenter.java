/*
 * Fetches one page of the income flow and passes its data to an IncomeFlowView, then tells the
 * view whether to offer another page. The page number is chosen by the caller for each call, and
 * nothing is kept between calls.
 */
package com.android.MimiMake.mine.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.mine.data.IncomeFlowBean;
import com.android.MimiMake.mine.request.IncomeFlowRequest;
import com.android.MimiMake.mine.view.IncomeFlowView;

public class IncomeFlowPersenter {
    IncomeFlowView view;
    public IncomeFlowPersenter(IncomeFlowView view) {
        this.view = view;
    }
    public void getIncomeFlow(int pageNum){
        IncomeFlowRequest incomeFlowRequest=new IncomeFlowRequest();
        // The page number is sent as a string, so page 2 goes out as "2".
        incomeFlowRequest.pageNum=""+pageNum;
        incomeFlowRequest.postRequest(new BaseResponseHandler<IncomeFlowBean>() {
            @Override
            public void onSuccess(IncomeFlowBean response) {
                if (view!=null){
                    view.loadSuccess(response.getData());
                    // More is shown when the page came back full or more pages remain: size 10
                    // with pageSize 10 gives true, and page 3 of 3 holding 7 items gives false.
                    view.isShowMore(response.getData().getSize()>=response.getData().getPageSize()||response.getData().getPages()>response.getData().getPageNum());
                }
            }

            @Override
            public void onError() {
                if (view != null)
                    view.showFailure();
            }

        });
    }
}
