package com.android.MimiMake.splash.Bean;

import com.android.MimiMake.ansys.BaseResponse;

/**
 * The login reply: the session id the app sends as sid from then on.
 */
public class SignBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sid;

        public String getSid() {
            return sid;
        }
    }
}
