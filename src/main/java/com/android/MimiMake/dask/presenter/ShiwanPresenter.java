/*
 * Loads a page of the Shiwan task list. getShiwanList sets the API path, sid and page number, then
 * posts the request. On success it gives the list to loadSuccess and then the more-pages flag to
 * isShowMore; on error it calls showFailure.
 */
package com.android.MimiMake.dask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;
import com.android.MimiMake.dask.request.ShiwanDaskRequest;
import com.android.MimiMake.dask.view.ShiwanView;
import com.android.MimiMake.utils.CommonConfig;

public class ShiwanPresenter {
    ShiwanView view;

    public ShiwanPresenter(ShiwanView view) {
        this.view = view;
    }

    /**
     * Defaults isshow to true.
     */
    public void getShiwanList(int pageCount) {
        getShiwanList(pageCount, true);
    }

    public void getShiwanList(int pageCount, boolean isshow) {

        ShiwanDaskRequest req = new ShiwanDaskRequest();
        req.API_ID = "/task/task/mainlist/shiwan";
        req.sid = CommonConfig.getSid();
        req.pageNum = pageCount + "";
        req.postRequest(new String[0], new BaseResponseHandler<ShiwanDaskListItemBean>() {
            @Override
            public void onSuccess(ShiwanDaskListItemBean responseBean) {

                if (view != null) {

                    view.loadSuccess(responseBean.getData().getList());
                    // True when the page came back full or pages exceed pageNum: size 20 with
                    // pageSize 20 gives true, and size 5 with pageSize 20, pages 3 and pageNum 2
                    // also gives true through the second test.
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
