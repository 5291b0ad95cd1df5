/*
 * Request that binds a Weixin account with the captcha field, using the same DXWXBean response
 * type and session sid as the phone-binding requests.
 */
package com.android.MimiMake.mine.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 用户绑定微信
 */
public class BDWeixinRequest extends BaseRequest<DXWXBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/weixin/gongzhonghao/bingding/weixin";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    /**
     * Empty until the caller sets it on the instance.
     */
    @RequestAnnotation.Parameter
    public String  captcha= "";//验证码
    public BDWeixinRequest() {
        super(DXWXBean.class);
    }
}
