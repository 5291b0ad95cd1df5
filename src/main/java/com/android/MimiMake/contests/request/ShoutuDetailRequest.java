/*
 * Describes the annotated parameters of the detail call. API_ID starts out empty and is filled in
 * by the caller, while sid is read from CommonConfig once, when the object is built.
 */
package com.android.MimiMake.contests.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.contests.data.ShoutuDetailBean;
import com.android.MimiMake.utils.CommonConfig;

public class ShoutuDetailRequest extends BaseRequest<ShoutuDetailBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();

    public ShoutuDetailRequest() {
        // Hands the reply class to BaseRequest as the type this request answers with.
        super(ShoutuDetailBean.class);
    }

}
