/*
 * Describes a detail request whose reply is read as a GaoeDaskDetailBean. API_ID and sid are
 * filled in at construction, while the caller supplies taskBaseId, taskType, appPackge and cpId,
 * each starting empty.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.GaoeDaskDetailBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 高额任务详情
 */

public class GaoeDaskDetailRequest extends BaseRequest<GaoeDaskDetailBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/task/task/details/gaoe";
    /**
     * Read from CommonConfig once per object, at construction, not when the request is sent.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    @RequestAnnotation.Parameter
    public String taskBaseId = "";
    //任务类型
    @RequestAnnotation.Parameter
    public String taskType = "";
    //app包名
    @RequestAnnotation.Parameter
    public String appPackge = "";
    //产品Id
    @RequestAnnotation.Parameter
    public String cpId = "";

    public GaoeDaskDetailRequest() {
        super(GaoeDaskDetailBean.class);
    }
}
