/*
 * Describes a paged list request whose reply is read as a JietuDaskListBean. The path and session
 * id are preset at construction, and the caller fills in only the page number.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.JietuDaskListBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 *  截图任务
 */

public class JietuDaskRequest extends BaseRequest<JietuDaskListBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/task/task/mainlist/jietu";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    /**
     * Empty until set; the page goes in as text such as "1".
     */
    @RequestAnnotation.Parameter
    public String pageNum = "";


    public JietuDaskRequest() {
        super(JietuDaskListBean.class);
    }
}
