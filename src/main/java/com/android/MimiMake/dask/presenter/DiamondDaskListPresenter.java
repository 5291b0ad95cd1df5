/*
 * Loads one page of the diamond list. getDiamondList posts the page number, and the handler passes
 * the page's list to loadSuccess and then a more-pages flag to isShowMore, or calls showFailure on
 * error.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.dask.request.DiamondListRequest;
import com.android.MimiMake.dask.view.DiamondDaskListView;

public class DiamondDaskListPresenter {
    DiamondDaskListView view;

    public DiamondDaskListPresenter(DiamondDaskListView view) {
        this.view = view;
    }

    public void getDiamondList(int pageCount, boolean isshow) {

        DiamondListRequest req = new DiamondListRequest();
        req.pageNum = pageCount + "";
        // isshow is passed through unchanged.
        req.postRequest(new String[0], new BaseResponseHandler<DiamondListBean>() {
            @Override
            public void onSuccess(DiamondListBean responseBean) {

                if (view != null) {

                    view.loadSuccess(responseBean.getData().getList());

                    // More pages are shown when the page is full or pages exceed pageNum: size 10
                    // with pageSize 10 gives true, while size 4 with pageSize 10 on page 2 of 2
                    // gives false.
                    boolean paging = responseBean.getData().getSize() >= responseBean.getData().getPageSize()
                            || responseBean.getData().getPages() > responseBean.getData().getPageNum();

                    view.isShowMore(paging);

                }
            }

            @Override
            public void onError() {
                if (view != null) {

                    view.showFailure();
                }
            }
        }, isshow);


    }

}
