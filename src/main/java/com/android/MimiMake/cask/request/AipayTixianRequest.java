/*
 * Holds the parameters of a withdrawal call paid to the account named by aliAccount and
 * aliRealname, with the reply parsed into DXWXBean. Each public field marked as a parameter is a
 * string that stays empty until the caller sets it.
 */
package com.android.MimiMake.cask.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.utils.CommonConfig;

public class AipayTixianRequest extends BaseRequest<DXWXBean> {
    public AipayTixianRequest() {
        // The reply class is handed to the base class, so responses come back typed as DXWXBean.
        super(DXWXBean.class);
    }

//    接口类型
    @RequestAnnotation.Parameter
    public String API_ID = "";

//    提现编号
    @RequestAnnotation.Parameter
    public String amt_no = "";

    @RequestAnnotation.Parameter
    public String aliAccount = "";

    @RequestAnnotation.Parameter
    public String aliRealname = "";

//    提现金额
    @RequestAnnotation.Parameter
    public String amount = "";

//    手机型号
    @RequestAnnotation.Parameter
    public String phoneModel = "";

//     发起IP
    @RequestAnnotation.Parameter
    public String makeIp = "";

    /**
     * Read from CommonConfig once, when the object is built, so a later sid change is not seen by
     * this instance.
     */
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();

}
