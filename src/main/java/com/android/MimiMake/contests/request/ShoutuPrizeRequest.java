/*
 * Describes the annotated parameters for accepting a prize, with a fixed endpoint path and
 * DXWXBean as the reply type. sid is read from CommonConfig when the object is built. activityId,
 * requireNum, amount and makeIp start out as empty strings, so a caller filling them from a
 * PrizeListBean must turn its int and double values into strings.
 */
package com.android.MimiMake.contests.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

public class ShoutuPrizeRequest extends BaseRequest<DXWXBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "/activity/accept/theshoutu/prize";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();

    @RequestAnnotation.Parameter
    public String activityId = "";
    @RequestAnnotation.Parameter
    public String requireNum="";
    @RequestAnnotation.Parameter
    public String amount ="";
    @RequestAnnotation.Parameter
    public String makeIp ="";

    public ShoutuPrizeRequest() {
        super(DXWXBean.class);
    }

}
