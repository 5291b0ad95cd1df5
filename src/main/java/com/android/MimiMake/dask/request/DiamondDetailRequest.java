/*
 * Describes a request for one item's details whose reply is read as a DiamondDetailBean. Each
 * public field marked as a request parameter holds one value: the path in API_ID, the session id
 * from CommonConfig, and three caller-set strings.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.DiamondDetailBean;
import com.android.MimiMake.utils.CommonConfig;

public class DiamondDetailRequest extends BaseRequest<DiamondDetailBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "/zuanshi/view/get/details/zuanshi";
    /**
     * The session id is read once, when the object is built, so a request kept across a session
     * change still carries the old value.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    //钻石任务id
    @RequestAnnotation.Parameter
    public String zuanshiId = "";
    //钻石任务类型
    @RequestAnnotation.Parameter
    public String zuanshiType = "";
    //app包名
    @RequestAnnotation.Parameter
    public String appPackge = "";



    public DiamondDetailRequest() {
        super(DiamondDetailBean.class);
    }
}
