/*
 * Request with a fixed endpoint path whose reply is read as a DXWXBean. sid, taskId, titleName and
 * makeIp all start empty, so the caller supplies the user id and task details before posting.
 */
package com.android.MimiMake.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;

/**
 * 小游戏奖励
 */
public class XiaoYouXiAwardRequest extends BaseRequest<DXWXBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "/zuanshi/view/award/zuanshi/xiaoyouxi";  //接口地址
    @RequestAnnotation.Parameter
    public String sid = "";    // 用户id

    @RequestAnnotation.Parameter
    public String taskId = "";     //任务id
    @RequestAnnotation.Parameter
    public String titleName = "";   //任务名称
    @RequestAnnotation.Parameter
    public String makeIp = "";

    public XiaoYouXiAwardRequest(){
        super(DXWXBean.class);
    }

}
