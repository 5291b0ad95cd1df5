/*
 * Parameter holder that CompleteTaskHttp.FinishEclusive fills and posts, with the reply parsed as
 * a DXWXBean.
 */
package com.android.MimiMake.redenevlope.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 完成新手专属任务接口
 */
public class FinisheclusiveRequest extends BaseRequest<DXWXBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/activity/finish/newcomer/eclusive";  //接口地址
    /**
     * sid is read from CommonConfig when each instance is created, so a request built before the
     * id changes keeps the old value.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();    // 用户id

    @RequestAnnotation.Parameter
    public String invite_code = "";     //邀请码

    @RequestAnnotation.Parameter
    public String title = "";     //任务标题

    @RequestAnnotation.Parameter
    public String award = "";    //奖励数目

    @RequestAnnotation.Parameter
    public String activity_id = "";    //任务id

    @RequestAnnotation.Parameter
    public String makeIp = "";

    public FinisheclusiveRequest(){
        super(DXWXBean.class);
    }
}
