/*
 * Request for one page of the user's income records, sending sid and pageNum as annotated
 * parameters, with IncomeFlowBean as the response type given to the base class.
 */
package com.android.MimiMake.mine.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.mine.data.IncomeFlowBean;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 收入流水;
 */
public class IncomeFlowRequest extends BaseRequest<IncomeFlowBean> {
    @RequestAnnotation.Parameter
    public String API_ID ="/usercenter/user/income/flow";
    @RequestAnnotation.Parameter
    public String sid = CommonConfig.getSid();  //sid登陆凭证
    /**
     * Held as a string, so an int page must be converted, e.g. "" + 2 gives "2".
     */
    @RequestAnnotation.Parameter
    public String pageNum = "";//第几页
    public IncomeFlowRequest() {
        super(IncomeFlowBean.class);
    }
}
