/*
 * Handles WeChat binding for a BDWXView in two steps: loadQrcode fetches QR code data to display,
 * and bindWeixin submits a code entered by the user. Each step posts its own request through
 * postRequest and answers only through the view callbacks, after checking that the view is not
 * null. Errors for the QR step and for the bind step go to different failure methods.
 */
package com.android.MimiMake.mine.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.mine.data.QrcodeBean;
import com.android.MimiMake.mine.request.BDWeixinRequest;
import com.android.MimiMake.mine.request.QrcodeRequest;
import com.android.MimiMake.mine.view.BDWXView;

public class BDWXPersenter {
    /**
     * Can be null; each callback checks it first.
     */
    BDWXView view;

    public BDWXPersenter(BDWXView view) {
        this.view = view;
    }

    public void loadQrcode() {
        new QrcodeRequest().postRequest(new BaseResponseHandler<QrcodeBean>() {
            @Override
            public void onSuccess(QrcodeBean bean) {
                // A null bean or a missing view leads to no callback; status 200 passes the whole
                // bean to loadGongHao, and any other status calls showQRFailure.
                if (bean != null && view != null) {
                    if (bean.getStatus() == 200)
                        view.loadGongHao(bean);
                    else
                        view.showQRFailure();
                }
            }

            @Override
            public void onError() {
                // Request errors end in the same showQRFailure as a non-200 reply, so the view
                // cannot tell the two apart.
                if (view != null)
                    view.showQRFailure();

            }
        });
    }

    /**
     * Same status handling as the phone bind: 200 succeeds, 902 calls loadAlreadyBound, and other
     * statuses get no callback.
     */
    public void bindWeixin(String code) {
        BDWeixinRequest request = new BDWeixinRequest();
        // The code supplied by the caller is sent in the captcha field.
        request.captcha = code;
        request.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean bean) {
                if (view != null && bean != null) {
                    if (bean.getStatus() == 200) {
                        view.loadSuccess();
                    } else if (bean.getStatus() == 902) {
                        view.loadAlreadyBound();
                    }
                }
            }

            @Override
            public void onError() {
                // Errors while binding call showFailure, not the QR failure method.
                if (view != null)
                    view.showFailure();
            }

        });
    }
}
