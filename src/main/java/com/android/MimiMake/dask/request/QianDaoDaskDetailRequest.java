/*
 * Describes a detail request whose reply is read as a QianDaoDaskDetailBean. The path and session
 * id are set at construction, and taskBaseId and takeQiandaoId start empty.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.QianDaoDaskDetailBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 *  签到任务详情
 */

public class QianDaoDaskDetailRequest extends BaseRequest<QianDaoDaskDetailBean> {
    @RequestAnnotation.Parameter
    public String API_ID = "/task/task/details/qiandao";
    /**
     * Taken from CommonConfig when the object is created; a later change of session id does not
     * reach this object.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();
    //	任务ID
    @RequestAnnotation.Parameter
    public String taskBaseId = "";
    //	 签到记录id
    @RequestAnnotation.Parameter
    public String takeQiandaoId = "";

    public QianDaoDaskDetailRequest() {
        super(QianDaoDaskDetailBean.class);
    }
}
