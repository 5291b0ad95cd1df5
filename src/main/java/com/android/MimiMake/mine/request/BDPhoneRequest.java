/*
 * Request that binds a phone number by sending the SMS code and the phone as annotated parameters
 * under API_ID, with DXWXBean as the response type given to the base class.
 */
package com.android.MimiMake.mine.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 用户绑定手机
 */
public class BDPhoneRequest extends BaseRequest<DXWXBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/sys/bingding/phone";
    /**
     * Captured once, when the object is created.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    @RequestAnnotation.Parameter
    public String sendIp= "";//调用ip
    @RequestAnnotation.Parameter
    public String  code= "";//验证码
    @RequestAnnotation.Parameter
    public String  phone= "";//手机号码
    public BDPhoneRequest() {
        super(DXWXBean.class);
    }
}
