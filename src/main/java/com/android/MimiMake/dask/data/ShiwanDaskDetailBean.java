/*
 * Carries one detail response: the inherited BaseResponse part plus a data object with text
 * fields, two unlock awards, an apk size, a required time, a download address and a take flag. It
 * is a plain Serializable holder. Each getter returns the last value set, or null, 0, 0.0 or false
 * when never set.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

public class ShiwanDaskDetailBean extends BaseResponse implements Serializable {


    /**
     * Null until setData is called, so check it before reading any detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {


        private String describe_keyword;
        /**
         * The two unlock awards are separate doubles; nothing here adds them together or relates
         * one to the other.
         */
        private double unlock_qiandao_award;
        private double unlock_jietu_award;
        private String describe;//内容
        private double apk_size;//大小
        /**
         * Plain int with no unit fixed by this class and no range check.
         */
        private int shiwan_require_time;//使用时长
        private String app_download_url;//地址
        /**
         * Reads false when never set, the same as an explicit false.
         */
        private boolean canTake;


        public String getDescribe_keyword() {
            return describe_keyword;
        }

        public void setDescribe_keyword(String describe_keyword) {
            this.describe_keyword = describe_keyword;
        }

        public double getUnlock_qiandao_award() {
            return unlock_qiandao_award;
        }

        public void setUnlock_qiandao_award(double unlock_qiandao_award) {
            this.unlock_qiandao_award = unlock_qiandao_award;
        }

        public double getUnlock_jietu_award() {
            return unlock_jietu_award;
        }

        public void setUnlock_jietu_award(double unlock_jietu_award) {
            this.unlock_jietu_award = unlock_jietu_award;
        }

        public boolean isCanTake() {
            return canTake;
        }

        public void setCanTake(boolean canTake) {
            this.canTake = canTake;
        }

        public double getApk_size() {
            return apk_size;
        }

        public void setApk_size(double apk_size) {
            this.apk_size = apk_size;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public int getShiwan_require_time() {
            return shiwan_require_time;
        }

        public void setShiwan_require_time(int shiwan_require_time) {
            this.shiwan_require_time = shiwan_require_time;
        }
    }
}
