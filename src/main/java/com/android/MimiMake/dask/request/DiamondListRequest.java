/*
 * Describes a paged list request whose reply is read as a DiamondListBean. API_ID and sid are
 * preset when the object is built, leaving only the page to set.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.utils.CommonConfig;

public class DiamondListRequest extends BaseRequest<DiamondListBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "/zuanshi/view/get/zuanshi/list";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    //	当前页码
    @RequestAnnotation.Parameter
    public String pageNum = "";

    public DiamondListRequest() {
        super(DiamondListBean.class);
    }
}
