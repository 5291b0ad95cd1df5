/*
 * Issues the amount-option and submission requests for a TixianSetView and reports each result
 * back through that view. WeixinTixian, ZhifubaoTixian and OneYuanTixian fetch a TixianSetBean
 * list, sort it in place by amt_renminbi ascending and pass it to loadSuccess. The four send
 * methods fill a request with an amt_no, payee details, an amount, the phone model and an IP, then
 * call tixianSuccess when the post succeeds. Each onError calls showFailure, and every callback
 * checks the view for null before using it.
 */
package com.android.MimiMake.cask.presenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.cask.data.TixianSetBean;
import com.android.MimiMake.cask.request.AipayTixianRequest;
import com.android.MimiMake.cask.request.TixianRequest;
import com.android.MimiMake.cask.request.WeixinTixianRequest;
import com.android.MimiMake.cask.view.TixianSetView;
import com.android.MimiMake.mine.data.DXWXBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TixianSetPresenter {
    /**
     * Set only in the constructor here; the callbacks run after a request returns and check it for
     * null before each use.
     */
    TixianSetView view;

    public TixianSetPresenter(TixianSetView view) {
        this.view = view;
    }

    public void WeixinTixian(){
        TixianRequest rq = new TixianRequest();
        // WeixinTixian and ZhifubaoTixian differ only in this endpoint; both post a TixianRequest
        // with no further fields.
        rq.API_ID="/tixian/category/weixin";
        rq.postRequest(new BaseResponseHandler<TixianSetBean>() {
            @Override
            public void onSuccess(TixianSetBean bean) {
                if (view != null) {
                    // The response must carry a data list, because Collections.sort throws on
                    // null; the sort works in place, so bean.getData() below hands over the same
                    // list, now ordered.
                    List<TixianSetBean.DataBean> list = bean.getData();
                    Collections.sort(list, new Comparator<TixianSetBean.DataBean>() {
                        @Override
                        public int compare(TixianSetBean.DataBean o1, TixianSetBean.DataBean o2) {
                            // With amounts 5, 0.3 and 1 the view receives 0.3, 1, 5; equal amounts
                            // compare as 0, and Collections.sort is stable, so those keep their
                            // server order.
                            if(o1.getAmt_renminbi()>o2.getAmt_renminbi()){//按金额从小到大排序
                                return 1;
                            }
                            if(o1.getAmt_renminbi() == o2.getAmt_renminbi()){
                                return 0;
                            }
                            return -1;
                        }
                    });
                    view.loadSuccess(bean.getData());
                }

            }

            @Override
            public void onError() {
                // Only the fact of failure reaches the view; no error detail is passed on.
                if(view != null)
                    view.showFailure();
            }
        });
    }

    public void ZhifubaoTixian(){
        TixianRequest rq = new TixianRequest();
        // Same flow as WeixinTixian against the zhifubao option list.
        rq.API_ID="/tixian/category/zhifubao";
        rq.postRequest(new BaseResponseHandler<TixianSetBean>() {
            @Override
            public void onSuccess(TixianSetBean bean) {
                if (view != null) {
                    List<TixianSetBean.DataBean> list = bean.getData();
                    Collections.sort(list, new Comparator<TixianSetBean.DataBean>() {
                        @Override
                        public int compare(TixianSetBean.DataBean o1, TixianSetBean.DataBean o2) {
                            if(o1.getAmt_renminbi()>o2.getAmt_renminbi()){//按金额从小到大排序
                                return 1;
                            }
                            if(o1.getAmt_renminbi() == o2.getAmt_renminbi()){
                                return 0;
                            }
                            return -1;
                        }
                    });
                    view.loadSuccess(bean.getData());
                }

            }

            @Override
            public void onError() {
                if(view != null)
                    view.showFailure();
            }
        });
    }

    public void WeixinTixianSend(String amt_no,String wxRealname,String amount,String phoneModel,String makeIp){
        // Each call builds a fresh request, so no field carries over between submissions; all
        // values are sent as the strings given, with no checks here.
        WeixinTixianRequest rq = new WeixinTixianRequest();
        rq.API_ID="/tixian/weixin/tixian";
        rq.amt_no=amt_no;
        rq.wxRealname=wxRealname;
        rq.amount=amount;
        rq.phoneModel=phoneModel;
        rq.makeIp=makeIp;
        // The DXWXBean body is not read; any success response is reported as a completed
        // submission.
        rq.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean dxwxBean) {
                if (view != null)
                    view.tixianSuccess();
            }

            @Override
            public void onError() {
                if(view != null)
                    view.showFailure();
            }
        });
    }

    /**
     * Same fields as WeixinTixianSend, but sent to the one-yuan activity endpoint.
     */
    public void OneYuanTixianWXSend(String amt_no,String wxRealname,String amount,String phoneModel,String makeIp){
        WeixinTixianRequest rq = new WeixinTixianRequest();
        // Only this endpoint differs from WeixinTixianSend; the request class, fields and
        // callbacks match.
        rq.API_ID="/activity/weixin/oneyuan/tixian";
        rq.amt_no=amt_no;
        rq.wxRealname=wxRealname;
        rq.amount=amount;
        rq.phoneModel=phoneModel;
        rq.makeIp=makeIp;
        rq.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean dxwxBean) {
                if (view != null)
                    view.tixianSuccess();
            }

            @Override
            public void onError() {
                if(view != null)
                    view.showFailure();
            }
        });
    }

    public void OneYuanTixianZhiFuBaoSend(String amt_no,String aliAccount,String aliRealname,String amount,String phoneModel,String makeIp){
        // Fills the aliAccount and aliRealname fields of a WeixinTixianRequest, while
        // AipayTixianSend sends the same fields through AipayTixianRequest.
        WeixinTixianRequest rq = new WeixinTixianRequest();
        rq.API_ID="/activity/zhifubao/oneyuan/tixian";
        rq.amt_no=amt_no;
        rq.aliAccount=aliAccount;
        rq.aliRealname=aliRealname;
        rq.amount=amount;
        rq.phoneModel=phoneModel;
        rq.makeIp=makeIp;
        rq.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean dxwxBean) {
                if (view != null)
                    view.tixianSuccess();
            }

            @Override
            public void onError() {
                if(view != null)
                    view.showFailure();
            }
        });
    }

    public void AipayTixianSend(String amt_no,String aliAccount,String aliRealname,String amount,String phoneModel,String makeIp){
        // Posts to the regular zhifubao endpoint; the one-yuan variant above differs in endpoint
        // and request class.
        AipayTixianRequest rq = new AipayTixianRequest();
        rq.API_ID="/tixian/zhifubao/tixian";
        rq.amt_no=amt_no;
        rq.aliAccount=aliAccount;
        rq.aliRealname=aliRealname;
        rq.amount=amount;
        rq.phoneModel=phoneModel;
        rq.makeIp=makeIp;
        rq.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean dxwxBean) {
                if (view != null)
                    view.tixianSuccess();
            }

            @Override
            public void onError() {
                if(view != null)
                    view.showFailure();
            }
        });
    }

    public void OneYuanTixian(String apiId){
        TixianRequest rq = new TixianRequest();
        // The caller supplies the endpoint unchanged, so this one method serves any option list
        // that comes back in the TixianSetBean shape, sorted the same way as the other fetches.
        rq.API_ID=apiId;
        rq.postRequest(new BaseResponseHandler<TixianSetBean>() {
            @Override
            public void onSuccess(TixianSetBean bean) {
                if (view != null) {
                    List<TixianSetBean.DataBean> list = bean.getData();
                    Collections.sort(list, new Comparator<TixianSetBean.DataBean>() {
                        @Override
                        public int compare(TixianSetBean.DataBean o1, TixianSetBean.DataBean o2) {
                            if(o1.getAmt_renminbi()>o2.getAmt_renminbi()){//按金额从小到大排序
                                return 1;
                            }
                            if(o1.getAmt_renminbi() == o2.getAmt_renminbi()){
                                return 0;
                            }
                            return -1;
                        }
                    });
                    view.loadSuccess(bean.getData());
                }
            }

            @Override
            public void onHandlerSuccessJsonFail(Exception exception) {
                super.onHandlerSuccessJsonFail(exception);
            }

            @Override
            public void onError() {
                if(view != null)
                    view.showFailure();
            }
        });
    }

}
