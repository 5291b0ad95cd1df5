/*
 * Carries the parameters of a withdrawal call, the same set as AipayTixianRequest plus wxRealname,
 * and has its reply parsed into DXWXBean. Every value is a string defaulting to empty, filled in
 * by the caller before sending.
 */
package com.android.MimiMake.cask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

public class WeixinTixianRequest extends BaseRequest<DXWXBean> {
    public WeixinTixianRequest() {
        super(DXWXBean.class);
    }

//    接口类型
    @RequestAnnotation.Parameter
    public String API_ID = "";

//    提现编号
    @RequestAnnotation.Parameter
    public String amt_no = "";

    @RequestAnnotation.Parameter
    public String wxRealname = "";

    /**
     * The ali account fields are declared as parameters here too and stay empty unless the caller
     * fills them.
     */
    @RequestAnnotation.Parameter
    public String aliAccount = "";

    @RequestAnnotation.Parameter
    public String aliRealname = "";

//    提现金额
    @RequestAnnotation.Parameter
    public String amount = "";

//    手机型号
    @RequestAnnotation.Parameter
    public String phoneModel = "";

//     发起IP
    @RequestAnnotation.Parameter
    public String makeIp = "";

    /**
     * Captured from CommonConfig at construction, so the value is fixed for this request object.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();

}
