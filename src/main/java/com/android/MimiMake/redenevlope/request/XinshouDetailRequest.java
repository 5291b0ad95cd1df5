/*
 * Request parsed into a XinshouDetailBean, which XinshouDetailPresenter posts without changing any
 * field.
 */
package com.android.MimiMake.redenevlope.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.redenevlope.data.XinshouDetailBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 获取新手推荐
 */
public class XinshouDetailRequest extends BaseRequest<XinshouDetailBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/activity/getdetails/xinshou/hongbao";  //接口地址
    /**
     * The only parameter besides the endpoint is sid, taken when the instance is built.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();    // 用户id

    public XinshouDetailRequest(){
        super(XinshouDetailBean.class);
    }
}
