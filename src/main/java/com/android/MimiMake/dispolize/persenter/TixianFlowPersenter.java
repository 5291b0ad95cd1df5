/*
 * Requests one page of TixianFlowBean data for a TixianFlowView. On success it passes the page's
 * data to loadSuccess and then calls isShowMore with a flag worked out from the paging fields. An
 * error calls showFailure alone.
 */
package com.android.MimiMake.dispolize.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dispolize.data.TixianFlowBean;
import com.android.MimiMake.dispolize.request.TixianFlowRequest;
import com.android.MimiMake.dispolize.view.TixianFlowView;

/*
提现流水
 */
public class TixianFlowPersenter {

    TixianFlowView view;

    public TixianFlowPersenter(TixianFlowView view) {
        this.view = view;
    }

    /**
     * 提现流水
     *
     * @param targetPage 请求的页码
     */
    public void getTixianFlow(int targetPage) {
        TixianFlowRequest request = new TixianFlowRequest();
        // The page number is sent as a String; for example targetPage 2 becomes "2".
        request.pageNum = "" + targetPage;
        request.postRequest(new BaseResponseHandler<TixianFlowBean>() {
            @Override
            public void onSuccess(TixianFlowBean response) {
                if (view != null) {
                    view.loadSuccess(response.getData());
                    // More is offered when the page came back full or when pages exceeds pageNum.
                    // For example, size 10 with pageSize 10 gives true; size 3, pageSize 10, pages
                    // 2, pageNum 1 gives true; size 3, pageSize 10, pages 1, pageNum 1 gives
                    // false.
                    if (response.getData().getSize() >= response.getData().getPageSize()
                            || response.getData().getPages() > response.getData().getPageNum()) {
                        view.isShowMore(true);
                    } else {
                        view.isShowMore(false);
                    }
                }
            }

            @Override
            public void onError() {
                if (null != view) {
                    view.showFailure();
                }
            }
        });

    }


}
