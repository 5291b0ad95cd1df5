/*
 * Describes a paged list request whose reply is read as a GaoeDaskListBean. The path and session
 * id are preset, so a caller sets only pageNum.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.GaoeDaskListBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 高额任务列表
 */

public class GaoeDaskRequest extends BaseRequest<GaoeDaskListBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/task/task/mainlist/gaoe";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    /**
     * Held as text and empty by default, so the page goes in as a string, e.g. "2".
     */
    @RequestAnnotation.Parameter
    public String pageNum = "";


    public GaoeDaskRequest() {
        super(GaoeDaskListBean.class);
    }
}
