/*
 * Parameter holder whose reply is read as a DXWXBean. Unlike the request classes that call
 * CommonConfig.getSid(), every field here starts as an empty string, including API_ID and sid. The
 * caller must therefore set the endpoint path and user id along with the task values.
 */
package com.android.MimiMake.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;

/**
 * 积分墙
 */
public class LedToWardRequest extends BaseRequest<DXWXBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "";  //接口地址
    @RequestAnnotation.Parameter
    public String sid = "";    // 用户id

    @RequestAnnotation.Parameter
    public String taskBaseId = "";     //任务taskBaseId

    @RequestAnnotation.Parameter
    public String taskType = "";     //任务taskType

    @RequestAnnotation.Parameter
    public String appPackge = "";    //appPackge

    @RequestAnnotation.Parameter
    public String cpId = "";    //cpId

    @RequestAnnotation.Parameter
    public String taskJietuId = "";    //taskJietuId

    /**
     * The three commitpic fields are separate parameters rather than a list, so at most three are
     * carried in one request.
     */
    @RequestAnnotation.Parameter
    public String commitpic_1 = "";    //commitpic_1

    @RequestAnnotation.Parameter
    public String commitpic_2 = "";    //commitpic_2

    @RequestAnnotation.Parameter
    public String commitpic_3 = "";    //commitpic_3

    @RequestAnnotation.Parameter
    public String makeIp = "";    //ip地址

    @RequestAnnotation.Parameter
    public String takeJietuId = "";    //takeJietuId

    @RequestAnnotation.Parameter
    public String sign = "";    //sign

    @RequestAnnotation.Parameter
    public String phone = "";    //phone

    @RequestAnnotation.Parameter
    public String weixin = "";    //weixin

    @RequestAnnotation.Parameter
    public String jietuOrder = "";    //jietuOrder

    @RequestAnnotation.Parameter
    public String additionalChar = "";

    public LedToWardRequest(){
        super(DXWXBean.class);
    }

}
