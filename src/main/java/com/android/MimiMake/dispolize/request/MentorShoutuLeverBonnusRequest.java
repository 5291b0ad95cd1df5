/*
 * Describes the call that claims a shoutu level bonus, which is answered with a DXWXBean. Besides
 * the fixed path and the sid, it carries lever, amount and makeIp, all of which are strings.
 */
package com.android.MimiMake.dispolize.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 导师领取收徒奖励请求
 */
public class MentorShoutuLeverBonnusRequest extends BaseRequest<DXWXBean> {

    /**
     * api ID，大类请求请加上前斜杠
     */
    @RequestAnnotation.Parameter
    public String API_ID = "/mentor/accept/shoutu/lever/bonus";
    @RequestAnnotation.Parameter
    public String sid;
    @RequestAnnotation.Parameter
    public String lever = "";
    @RequestAnnotation.Parameter
    public String amount = "";
    @RequestAnnotation.Parameter
    public String makeIp = "";


    public MentorShoutuLeverBonnusRequest() {
        super(DXWXBean.class);
        sid = CommonConfig.getSid();
        // These repeat the field initializers, so lever, amount and makeIp stay empty unless the
        // caller assigns them after construction and before posting.
        lever = "";
        amount = "";
        makeIp = "";
    }
}
