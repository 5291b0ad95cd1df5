/*
 * Describes the mentor home info call. The fields marked RequestAnnotation.Parameter carry the API
 * path and sid, and the constructor gives BaseRequest the MentorHomeInfoBean class.
 */
package com.android.MimiMake.dispolize.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.utils.CommonConfig;

/*
 * 导师首页信息请求
 */
public class MentorHomeInfoRequest extends BaseRequest<MentorHomeInfoBean> {
    /**
     * api ID，大类请求请加上前斜杠
     */
    @RequestAnnotation.Parameter
    public String API_ID = "/mentor/home/info";

    /**
     * 用户ID
     */
    @RequestAnnotation.Parameter
    public String sid;


    public MentorHomeInfoRequest() {
        super(MentorHomeInfoBean.class);
        // sid is read once, when the object is built, so a request created before the stored sid
        // changes keeps the old value.
        sid = CommonConfig.getSid();
    }


}
