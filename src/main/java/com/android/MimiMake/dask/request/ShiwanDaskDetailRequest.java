/*
 * Describes a detail request whose reply is read as a ShiwanDaskDetailBean. Every parameter,
 * including API_ID and sid, starts as an empty string.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.ShiwanDaskDetailBean;

public class ShiwanDaskDetailRequest extends BaseRequest<ShiwanDaskDetailBean>{


    /**
     * The fields are declared below the constructor, but their initializers still run right after
     * the super call, before the constructor finishes.
     */
    public ShiwanDaskDetailRequest() {
        super(ShiwanDaskDetailBean.class);
    }

    @RequestAnnotation.Parameter
    public String API_ID = "";
    @RequestAnnotation.Parameter
    public String sid = "";
    //	试玩任务ID
    @RequestAnnotation.Parameter
    public String taskBaseId = "";
    //	任务类型
    @RequestAnnotation.Parameter
    public String taskType = "";
    //	app包名
    @RequestAnnotation.Parameter
    public String appPackge = "";
    //	产品Id
    @RequestAnnotation.Parameter
    public String cpId = "";
}
