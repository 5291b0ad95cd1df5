/*
 * Holds the response for the mentor home info call: the inherited BaseResponse part plus a nested
 * DataBean with counts, invite details, allotment and income amounts, a user level and QR-related
 * values. MentorHomePersenter takes getData() from a successful response and passes only the
 * DataBean to MentorHomeInfoView.loadSuccess, so the view never sees the outer object. Both
 * classes implement Serializable, so a filled object can be handed on through Java serialization
 * as long as the list it holds is serializable too.
 */
package com.android.MimiMake.dispolize.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/*
导师首页信息对象
 */
public class MentorHomeInfoBean extends BaseResponse implements Serializable {

    /**
     * Null until set. MentorHomePersenter forwards getData() without checking it, so a response
     * that lacks this object reaches loadSuccess as null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing MentorHomeInfoBean
     * instance.
     */
    public static class DataBean implements Serializable {

        /**
         * The int and double fields are primitives, so any value never set reads as 0 or 0.0
         * rather than null.
         */
        private int pupil_count;
        private String my_invite_url;
        private int my_invite_code;
        private int disciple_count;
        private double pupil_allot;
        private double disciple_allot;
        private double prentice_income;
        private int user_level;
        /**
         * qr_url_list is held as a single String, while qr_bg_pig is a List of strings; both stay
         * null until set.
         */
        private String qr_url_list;
        private List<String> qr_bg_pig;

        public int getPupil_count() {
            return pupil_count;
        }

        public void setPupil_count(int pupil_count) {
            this.pupil_count = pupil_count;
        }

        public String getMy_invite_url() {
            return my_invite_url;
        }

        public void setMy_invite_url(String my_invite_url) {
            this.my_invite_url = my_invite_url;
        }

        public int getMy_invite_code() {
            return my_invite_code;
        }

        public void setMy_invite_code(int my_invite_code) {
            this.my_invite_code = my_invite_code;
        }

        public int getDisciple_count() {
            return disciple_count;
        }

        public void setDisciple_count(int disciple_count) {
            this.disciple_count = disciple_count;
        }

        public double getPupil_allot() {
            return pupil_allot;
        }

        public void setPupil_allot(double pupil_allot) {
            this.pupil_allot = pupil_allot;
        }

        public double getDisciple_allot() {
            return disciple_allot;
        }

        public void setDisciple_allot(double disciple_allot) {
            this.disciple_allot = disciple_allot;
        }

        public double getPrentice_income() {
            return prentice_income;
        }

        public void setPrentice_income(double prentice_income) {
            this.prentice_income = prentice_income;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public String getQr_url_list() {
            return qr_url_list;
        }

        public void setQr_url_list(String qr_url_list) {
            this.qr_url_list = qr_url_list;
        }

        public List<String> getQr_bg_pig() {
            return qr_bg_pig;
        }

        public void setQr_bg_pig(List<String> qr_bg_pig) {
            this.qr_bg_pig = qr_bg_pig;
        }
    }
}
