/*
 * Carries one detail response: the inherited BaseResponse part plus a data object with text, size,
 * time and download fields and a list of award entries. Each entry pairs an award amount with a
 * scene string and a day number. All classes implement Serializable, and the list field uses
 * ArrayList, a serializable type, so the whole graph can be serialized.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class QianDaoDaskDetailBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String describe_keyword;//关键字
        /**
         * An int with no unit fixed here; 0 when never set.
         */
        private int require_time;
        private double apk_size;
        private String describe;
        private String app_download_url;
        /**
         * Kept as the exact list object passed in, in that order; nothing sorts it by day_order or
         * removes duplicate days.
         */
        private ArrayList<AllAwardBean> all_award;

        public String getDescribe_keyword() {
            return describe_keyword;
        }

        public void setDescribe_keyword(String describe_keyword) {
            this.describe_keyword = describe_keyword;
        }

        public int getRequire_time() {
            return require_time;
        }

        public void setRequire_time(int require_time) {
            this.require_time = require_time;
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

        public ArrayList<AllAwardBean> getAll_award() {
            return all_award;
        }

        public void setAll_award(ArrayList<AllAwardBean> all_award) {
            this.all_award = all_award;
        }

        /**
         * One award entry; its award reads 0.0 and its day_order reads 0 when never set.
         */
        public static class AllAwardBean implements Serializable {

            private double award;
            private String scene;
            /**
             * Plain int with no range check, so day numbers may repeat, skip or start at any
             * value.
             */
            private int day_order;


            public double getAward() {
                return award;
            }

            public void setAward(double award) {
                this.award = award;
            }

            public int getDay_order() {
                return day_order;
            }

            public void setDay_order(int day_order) {
                this.day_order = day_order;
            }

            public String getScene() {
                return scene;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }
        }
    }
}
