/*
 * Parameter holder whose reply is read as a DXWXBean. All five fields default to empty strings, so
 * the caller supplies the endpoint path and user id as well as the task fields.
 */
package com.android.MimiMake.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;

/**
 * 领取新人红包
 */
public class NewRedlopeRequest extends BaseRequest<DXWXBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "";  //接口地址
    @RequestAnnotation.Parameter
    public String sid = "";    // 用户id

    @RequestAnnotation.Parameter
    public String take_activity_id = "";     //任务id
    @RequestAnnotation.Parameter
    public String activityTitle = "";   //任务名称
    @RequestAnnotation.Parameter
    public String makeIp = "";

    public NewRedlopeRequest(){
        super(DXWXBean.class);
    }
}
