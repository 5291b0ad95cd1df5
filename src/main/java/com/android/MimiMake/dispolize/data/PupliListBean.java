/*
 * Holds a reply whose data is a bare list of disciples, each with avatar url, nickname, numeric
 * UID, total income and join time.
 */
package com.android.MimiMake.dispolize.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The mentor's disciples (or grand-disciples), listed directly under data.
 */
public class PupliListBean extends BaseResponse implements Serializable {
    /**
     * A list directly under data, with no wrapper carrying page fields. It stays null when the
     * reply has none.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String head_img_url;
        private String nick_name;
        private int UID;
        private double total_income;
        /**
         * Milliseconds, formatted by StringTools.formatDate.
         */
        private long create_time;

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getUID() {
            return UID;
        }

        public double getTotal_income() {
            return total_income;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
