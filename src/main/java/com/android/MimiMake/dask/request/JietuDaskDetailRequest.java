/*
 * Describes a detail request whose reply is read as a JietuDaskDetailBean. API_ID and sid are
 * preset, and four caller-set strings identify the item, all starting empty.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.JietuDaskDetailBean;
import com.android.MimiMake.utils.CommonConfig;

public class JietuDaskDetailRequest extends BaseRequest<JietuDaskDetailBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/task/task/details/jietu";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();

    /**
     * takeJietuId and taskJietuId are separate parameters that differ by one letter, so a value
     * set on one does not reach the other.
     */
    @RequestAnnotation.Parameter
    public String takeJietuId = "";

    //	任务截图id
    @RequestAnnotation.Parameter
    public String taskJietuId = "";
    //	任务id
    @RequestAnnotation.Parameter
    public String taskBaseId = "";
    /**
     * Like the ids above, jietuOrder is a string even when it holds a number.
     */
    @RequestAnnotation.Parameter
    public String jietuOrder = "";

    public JietuDaskDetailRequest() {
        super(JietuDaskDetailBean.class);
    }
}
