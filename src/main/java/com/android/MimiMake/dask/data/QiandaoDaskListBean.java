/*
 * Carries one list response: the inherited BaseResponse part plus a data object with two lists,
 * day_1 and day_0, whose elements are both of type Day0Bean. Each element holds ids, an award, an
 * app name, an icon address, a package string and a task type. Day1Bean declares the same eight
 * fields as a separate class, and the two share no supertype, so code typed for one cannot take
 * the other. Everything here is a plain Serializable holder without logic.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QiandaoDaskListBean extends BaseResponse implements Serializable {

    /**
     * Null until setData is called; check it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {


        /**
         * Both lists are typed List<Day0Bean>, so getDay_1 and getDay_0 return the same element
         * type, and a caller may pass either list to code written for Day0Bean.
         */
        private List<Day0Bean> day_1;
        private List<Day0Bean> day_0;

        /**
         * Returns the stored list itself, or null if never set; changes made through it change
         * this bean.
         */
        public List<Day0Bean> getDay_1() {
            return day_1;
        }

        public void setDay_1(List<Day0Bean> day_1) {
            this.day_1 = day_1;
        }

        public List<Day0Bean> getDay_0() {
            return day_0;
        }

        public void setDay_0(List<Day0Bean> day_0) {
            this.day_0 = day_0;
        }

        /**
         * Same fields and accessors as Day0Bean but a distinct class, so an edit to one does not
         * carry over to the other, and their objects are not interchangeable.
         */
        public static class Day1Bean  implements Serializable{

            private int task_base_id;
            /**
             * The award is a double that reads 0.0 when unset; the ids and task_type read 0 when
             * unset, and no check here tells that apart from a real zero.
             */
            private double award;
            private int takeQiandaoId;
            private int cpId;
            private String appName;
            private String appIconUrl;
            private int task_type;
            private String appPackge;

            public int getTakeQiandaoId() {
                return takeQiandaoId;
            }

            public void setTakeQiandaoId(int takeQiandaoId) {
                this.takeQiandaoId = takeQiandaoId;
            }

            public double getAward() {
                return award;
            }

            public void setAward(double award) {
                this.award = award;
            }

            public int getTask_base_id() {
                return task_base_id;
            }

            public void setTask_base_id(int task_base_id) {
                this.task_base_id = task_base_id;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public int getCpId() {
                return cpId;
            }

            public void setCpId(int cpId) {
                this.cpId = cpId;
            }

            public String getAppIconUrl() {
                return appIconUrl;
            }

            public void setAppIconUrl(String appIconUrl) {
                this.appIconUrl = appIconUrl;
            }

            public int getTask_type() {
                return task_type;
            }

            public void setTask_type(int task_type) {
                this.task_type = task_type;
            }

            public String getAppPackge() {
                return appPackge;
            }

            public void setAppPackge(String appPackge) {
                this.appPackge = appPackge;
            }
        }

        /**
         * Element type of both day lists above.
         */
        public static class Day0Bean  implements Serializable{

            private int task_base_id;
            private double award;
            private int takeQiandaoId;
            /**
             * cpId, like the other int ids, is stored as given with no validity check.
             */
            private int cpId;
            private String appName;
            private String appIconUrl;
            private int task_type;
            /**
             * Spelled appPackge in the field and in both accessor names; callers must use that
             * spelling.
             */
            private String appPackge;

            public int getTakeQiandaoId() {
                return takeQiandaoId;
            }

            public void setTakeQiandaoId(int takeQiandaoId) {
                this.takeQiandaoId = takeQiandaoId;
            }

            public double getAward() {
                return award;
            }

            public void setAward(double award) {
                this.award = award;
            }

            public int getTask_base_id() {
                return task_base_id;
            }

            public void setTask_base_id(int task_base_id) {
                this.task_base_id = task_base_id;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public int getCpId() {
                return cpId;
            }

            public void setCpId(int cpId) {
                this.cpId = cpId;
            }

            public String getAppIconUrl() {
                return appIconUrl;
            }

            public void setAppIconUrl(String appIconUrl) {
                this.appIconUrl = appIconUrl;
            }

            public int getTask_type() {
                return task_type;
            }

            public void setTask_type(int task_type) {
                this.task_type = task_type;
            }

            public String getAppPackge() {
                return appPackge;
            }

            public void setAppPackge(String appPackge) {
                this.appPackge = appPackge;
            }
        }
    }
}
