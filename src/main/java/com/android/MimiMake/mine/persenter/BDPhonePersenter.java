/*
 * Drives phone binding for a BDPhoneView: getPhoneCode asks the server to send a verification
 * code, and bindPhone submits the phone number together with that code. Both methods post a
 * request object through postRequest and answer only through the handler callbacks, which check
 * view for null before calling it. Network or handler errors go to separate failure callbacks for
 * the code step and the bind step.
 */
package com.android.MimiMake.mine.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.mine.request.BDPhoneCodeRequest;
import com.android.MimiMake.mine.request.BDPhoneRequest;
import com.android.MimiMake.mine.view.BDPhoneView;
import com.android.MimiMake.utils.CommonConfig;

public class BDPhonePersenter {
    /**
     * Can be null; every callback below checks it before use.
     */
    BDPhoneView view;
    public BDPhonePersenter(BDPhoneView view) {
        this.view = view;
    }

    public void getPhoneCode(String ip,String phone,String sign) {
        BDPhoneCodeRequest request = new BDPhoneCodeRequest();
        // The time value comes from CommonConfig, while the caller supplies the IP, the number and
        // the sign.
        request.dateTime = CommonConfig.getPhoneCodeSiginTime();
        request.sendIp = ip;
        request.phoneNum = phone;
        request.sign=sign;
        request.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean response) {
                // Only status 200 notifies the view; a status such as 500 leads to no callback at
                // all.
                if (response.getStatus() == 200&&view!=null) {
                    view.loadCodeSuccess();
                }
            }

            @Override
            public void onError() {
                // Failures while requesting the code go to showFailureCode, kept apart from
                // showFailure, which the bind step uses.
                if (view != null)
                    view.showFailureCode();
            }

        });
    }

    /**
     * phone is final so the anonymous handler can hand it to loadSuccess after the reply.
     */
    public void bindPhone(String sendIp, final String phone, String code) {
        BDPhoneRequest request = new BDPhoneRequest();
        request.sendIp = sendIp;
        request.phone = phone;
        request.code=code;
        request.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean response) {
                // 200 means bound and 902 calls loadAlreadyBound. Any other status, or a null response,
                // is silently ignored.
                if (view != null&&response!=null)
                    if (response.getStatus() == 200) {
                    view.loadSuccess(phone);
                }else if (response.getStatus()==902){
                        view.loadAlreadyBound();
                    }
            }
            @Override
            public void onError() {
                if (view != null)
                    view.showFailure();
            }

        });
    }
}
