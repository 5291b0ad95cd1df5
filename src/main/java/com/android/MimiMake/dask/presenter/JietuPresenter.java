package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.JietuDaskListBean;
import com.android.MimiMake.dask.request.JietuDaskRequest;
import com.android.MimiMake.dask.view.JietuListView;

public class JietuPresenter {
    JietuListView view;

    public JietuPresenter(JietuListView view) {
        this.view = view;
    }


    /**
     * Same as the full call with isShow and isVisible both true.
     */
    public void getJietuList(int pageCount) {

        getJietuList(pageCount, true, true);

    }

    /**
     * When isVisible is false, results go to loadonInvisible, no paging flag is sent, and errors are not
     * reported.
     */
    public void getJietuList(int pageCount, boolean isShow, boolean isVisible) {

        JietuDaskRequest req = new JietuDaskRequest();

        req.pageNum = pageCount + "";

        req.postRequest(new String[0], new BaseResponseHandler<JietuDaskListBean>() {
            @Override
            public void onSuccess(JietuDaskListBean responseBean) {
                if (view != null) {
                    if (isVisible) {

                        view.loadSuccess(responseBean.getData().getList());

                        // More pages are shown when the page is full or pages exceeds pageNum. For
                        // example, size 10 with pageSize 10 gives true.
                        boolean paging = responseBean.getData().getSize() >= responseBean.getData().getPageSize()
                                || responseBean.getData().getPages() > responseBean.getData().getPageNum();

                        view.isShowMore(paging);
                    }else {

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
