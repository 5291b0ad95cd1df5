/*
 * Parameter holder that CompleteTaskHttp.ObtainAward fills and posts; its reply is read as a
 * DXWXBean whose data amount goes back to the caller.
 */
package com.android.MimiMake.redenevlope.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 新手任务接口
 */
public class XinshouCompleteRequest extends BaseRequest<DXWXBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/activity/finish/xinshou/hongbao";  //接口地址
    /**
     * sid comes from CommonConfig at construction time; ObtainAward sets every field other than
     * API_ID and sid after creating the instance.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();    // 用户id

    @RequestAnnotation.Parameter
    public String take_activity_id = "";     //任务id

    @RequestAnnotation.Parameter
    public String activityTitle = "";     //任务标题

    @RequestAnnotation.Parameter
    public String award = "";    //奖励数目

    @RequestAnnotation.Parameter
    public String parentId = "";    //上级用户id

    @RequestAnnotation.Parameter
    public String makeIp = "";

    public XinshouCompleteRequest(){
        super(DXWXBean.class);
    }
}
