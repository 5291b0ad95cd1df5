/*
 * Request for the mentor's official-account QR code, with only sid and API_ID as parameters and
 * QrcodeBean as the response type given to the base class.
 */
package com.android.MimiMake.mine.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.QrcodeBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 获取导师公众号二维码
 */
public class QrcodeRequest extends BaseRequest<QrcodeBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/mentor/get/gzh/qrcode";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    public QrcodeRequest() {
        super(QrcodeBean.class);
    }
}
