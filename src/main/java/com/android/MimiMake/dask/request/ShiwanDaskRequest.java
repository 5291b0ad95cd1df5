/*
 * Describes a paged request whose reply is read as a ShiwanDaskListItemBean. It carries API_ID,
 * sid and pageNum, and all three start empty.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;

public class ShiwanDaskRequest extends BaseRequest<ShiwanDaskListItemBean>{


    public ShiwanDaskRequest() {
        super(ShiwanDaskListItemBean.class);
    }

    @RequestAnnotation.Parameter
    public String API_ID = "";
    @RequestAnnotation.Parameter
    public String sid = "";
    @RequestAnnotation.Parameter
    public String pageNum = "";

}
