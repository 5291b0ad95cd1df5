/*
 * Describes a paged list request whose reply is read as a QiandaoDaskListBean. Unlike its
 * siblings, it starts API_ID and sid as empty strings, so their values come only from whoever
 * builds it.
 */
package com.android.MimiMake.dask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.dask.data.QiandaoDaskListBean;

//签到列表
public class QianDaoDaskRequest extends BaseRequest<QiandaoDaskListBean> {

    @RequestAnnotation.Parameter
    public String API_ID = "";
    @RequestAnnotation.Parameter
    public String sid = "";
    @RequestAnnotation.Parameter
    public String pageNum = "";

    public QianDaoDaskRequest() {
        super(QiandaoDaskListBean.class);
    }

}
