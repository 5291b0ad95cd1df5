/*
 * Describes the mentor level call. Its annotated fields hold the fixed API path and sid, and the
 * constructor gives BaseRequest the MentorLeverBean class.
 */
package com.android.MimiMake.dispolize.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dispolize.data.MentorLeverBean;
import com.android.MimiMake.utils.CommonConfig;

/*
导师等级详情请求
 */
public class MentorLeverRequest extends BaseRequest<MentorLeverBean> {
    /**
     * api ID，大类请求请加上前斜杠
     */
    @RequestAnnotation.Parameter
    public String API_ID = "/mentor/get/userlever/view";

    /**
     * 用户ID
     */
    @RequestAnnotation.Parameter
    public String sid;


    public MentorLeverRequest() {
        super(MentorLeverBean.class);
        // sid is copied from CommonConfig at construction; MentorLeverPersenter builds a new
        // request for each call, so every call reads it fresh.
        sid = CommonConfig.getSid();
    }


}
