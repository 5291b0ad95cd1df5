/*
 * Describes the login-by-uuid request: each public field marked @RequestAnnotation.Parameter is
 * one request parameter, and the constructor passes SignBean.class to BaseRequest as the response
 * type.
 */
package com.android.MimiMake.splash.Bean;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.utils.CommonConfig;

public class SignRequest extends BaseRequest<SignBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/user/login/byuuid";
    @RequestAnnotation.Parameter
    public String clientId = "23001";
    @RequestAnnotation.Parameter
    public String clientName = "APP安卓端001";
    @RequestAnnotation.Parameter
    public String channelId = CommonConfig.SING_CHANNELID;
    @RequestAnnotation.Parameter
    public String sendIp = "";
    /**
     * Field initializers run on every construction, so channelId and dateTime are read from
     * CommonConfig each time a SignRequest is created; sign, uuid and imei start empty for the
     * caller to fill.
     */
    @RequestAnnotation.Parameter
    public String dateTime = CommonConfig.getSaveSiginTime();
    @RequestAnnotation.Parameter
    public String sign = "";
    @RequestAnnotation.Parameter
    public String uuid = "";
    @RequestAnnotation.Parameter
    public String imei = "";

    public SignRequest() {
        super(SignBean.class);
    }
}
