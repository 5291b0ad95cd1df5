/*
 * Parameter holder posted by CompleteTaskHttp.installSuccessApk. That method fills every field
 * except sid, and on the shiwan path it also leaves the two fields ending in JietuId at their
 * defaults.
 */
package com.android.MimiMake.redenevlope.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 安装成功上报接口
 */
public class InstallApkRequest extends BaseRequest<DXWXBean> {
    /**
     * API_ID starts empty and is set by the caller, which picks the gaoe or shiwan path.
     */
    @RequestAnnotation.Parameter
    public String API_ID = "";  //接口地址
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();    // 用户id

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

    @RequestAnnotation.Parameter
    public String takeJietuId = "";    //takeJietuId

    @RequestAnnotation.Parameter
    public String makeIp = "";    //ip地址

    public InstallApkRequest(){
        super(DXWXBean.class);
    }
}
