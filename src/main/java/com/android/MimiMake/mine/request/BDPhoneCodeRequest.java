/*
 * Request for the phone-binding SMS code, built from public fields annotated with
 * RequestAnnotation.Parameter, with the API path included, and with DXWXBean passed to the base
 * class as the response type.
 */
package com.android.MimiMake.mine.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 用户绑定手机获取短信
 */
public class BDPhoneCodeRequest extends BaseRequest<DXWXBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/sys/send/phone/code";
    /**
     * Read from CommonConfig when the object is created, so a request built before a session
     * change keeps the old sid.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    @RequestAnnotation.Parameter
    public String sendIp = "";//调用ip
    @RequestAnnotation.Parameter
    public String dateTime = "";//调用时间
    @RequestAnnotation.Parameter
    public String phoneNum = "";
    @RequestAnnotation.Parameter
    public String sign = "";
    public BDPhoneCodeRequest() {
        super(DXWXBean.class);
    }
}
