package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.GaoeDaskListBean;
import com.android.MimiMake.dask.request.GaoeDaskRequest;
import com.android.MimiMake.dask.view.GaoeListView;

public class GaoePresenter {
    GaoeListView view;

    public GaoePresenter(GaoeListView view) {
        this.view = view;
    }


    /**
     * Same as the full call with isShow and isVisible both true.
     */
    public void getGaoeList(int pageCount) {

        getGaoeList(pageCount, true, true);

    }

    /**
     * When isVisible is false, results go to loadonInvisible, no paging flag is sent, and errors are
     * not reported.
     */
    public void getGaoeList(int pageCount, boolean isShow, boolean isVisible) {

        GaoeDaskRequest req = new GaoeDaskRequest();
        req.pageNum = pageCount + "";
        req.postRequest(new String[0], new BaseResponseHandler<GaoeDaskListBean>() {
            @Override
            public void onSuccess(GaoeDaskListBean responseBean) {

                if (view != null) {

                    if (isVisible) {

                        view.loadSuccess(responseBean.getData().getList());
                        // More pages are shown when the page is full or pages exceeds pageNum. For
                        // example, size 3, pageSize 10, pages 2, pageNum 2 gives false.
                        boolean paging = responseBean.getData().getSize() >= responseBean.getData().getPageSize()
                                || responseBean.getData().getPages() > responseBean.getData().getPageNum();
                        view.isShowMore(paging);
                    } else {
                        view.loadonInvisible(responseBean.getData().getList());
                    }


                }


            }

            @Override
            public void onError() {
                if (view != null) {
                    // Failure is reported only when isVisible is true.
                    if (isVisible) {
                        view.showFailure();
                    }


                }
            }
        }, isShow);

    }


}
