/*
 * Request for the user's avatar and nickname, needing only the session sid beside API_ID, with
 * UseInfoNickBean passed to the base class as the response type.
 */
package com.android.MimiMake.mine.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.UseInfoNickBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 获取头像和昵称;
 */
public class NickRequest extends BaseRequest<UseInfoNickBean> {
    @RequestAnnotation.Parameter
    public String API_ID ="/usercenter/user/headimg/nick";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    public NickRequest() {
        super(UseInfoNickBean.class);
    }
}
