/*
 * Request shared by the pupil and disciple list calls; both responses are read as PupliListBean,
 * and the constructor fills sid from CommonConfig.
 */
package com.android.MimiMake.dispolize.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dispolize.data.PupliListBean;
import com.android.MimiMake.utils.CommonConfig;

/*
导师的徒弟和弟子列表
 */
public class MentorPupDiscipleRequest extends BaseRequest<PupliListBean> {
    /**
     * api ID，大类请求请加上前斜杠
     */
    @RequestAnnotation.Parameter
    public String API_ID = "";

    /**
     * 用户ID
     */
    @RequestAnnotation.Parameter
    public String sid;


    public MentorPupDiscipleRequest() {
        super(PupliListBean.class);
        sid = CommonConfig.getSid();
    }


}
