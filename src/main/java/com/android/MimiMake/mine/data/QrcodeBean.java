package com.android.MimiMake.mine.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

/**
 * The WeChat official account's QR code image and name, shown on the bind-WeChat screen.
 */
public class QrcodeBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String qrcode_url;
        private String gong_name;

        public String getQrcode_url() {
            return qrcode_url;
        }

        public String getGong_name() {
            return gong_name;
        }
    }
}
