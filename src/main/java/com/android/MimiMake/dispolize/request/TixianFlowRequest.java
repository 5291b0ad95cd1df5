/*
 * Describes the paged tixian flow call. The annotated fields carry the path, the sid and the page
 * number as a string, and TixianFlowPersenter sets pageNum before posting.
 */
package com.android.MimiMake.dispolize.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dispolize.data.TixianFlowBean;
import com.android.MimiMake.utils.CommonConfig;

//提现流水请求
public class TixianFlowRequest extends BaseRequest<TixianFlowBean> {

    /**
     * api ID，大类请求请加上前斜杠
     */
    @RequestAnnotation.Parameter
    public String API_ID = "/tixian/user/tixian/flow";
    @RequestAnnotation.Parameter
    public String sid;
    @RequestAnnotation.Parameter
    public String pageNum = "";


    public TixianFlowRequest() {
        super(TixianFlowBean.class);
        sid = CommonConfig.getSid();
        // Starts empty; TixianFlowPersenter overwrites it with the target page, for example "2".
        pageNum = "";
    }
}
