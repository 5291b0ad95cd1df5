/*
 * Holds the reply carrying the user's avatar url and nickname under data.
 */
package com.android.MimiMake.mine.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

/**
 * The user's avatar url and nickname.
 */
public class UseInfoNickBean extends BaseResponse implements Serializable {
    /**
     * Null when the reply has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String head_img_url;
        private String nick_name;

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
