/*
 * Request carrying only an interface type and the session id, whose reply is parsed into
 * TixianSetBean, the type whose DataBean list TixianSetView.loadSuccess receives.
 */
package com.android.MimiMake.cask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.cask.data.TixianSetBean;
import com.android.MimiMake.utils.CommonConfig;

public class TixianRequest extends BaseRequest<TixianSetBean> {
    public TixianRequest() {
        super(TixianSetBean.class);
    }

//    接口类型
    @RequestAnnotation.Parameter
    public String API_ID = "";

    /**
     * Taken from CommonConfig when the request is constructed, not when it is sent.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
}
