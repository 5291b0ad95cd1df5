/*
 * Holds a paged list of task entries as plain serializable data. The outer object carries a status
 * code and one DataBean; the DataBean carries the paging numbers and the list; each ListBean
 * describes one entry. No method computes anything: every getter returns the field as last set and
 * every setter stores its argument unchanged, so numbers read 0, booleans false and references
 * null until set. Passing an instance whole through serialization requires every nested type to be
 * Serializable too, as DataBean and ListBean are.
 */
package com.android.MimiMake.splash.Bean;

import java.io.Serializable;
import java.util.List;

public class RecommendedBean implements Serializable {

    /**
     * Status code as stored by whoever fills the bean; nothing here interprets or checks it.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page metadata plus the entries of one page. Nothing ties total, pages, size, pageSize and
     * pageNum together, and none is derived from another, so they are only as consistent as the
     * values stored.
     */
    public static class DataBean implements Serializable {

        private int total;
        private int pages;
        private int size;
        private int pageSize;
        private int pageNum;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean; it is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list. Some data has two fields with different spellings, appName and
         * app_name, and appIconUrl and app_icon_url. Each field of a pair is stored on its own, so
         * setting one leaves the other untouched, and readers must use the field their data source
         * fills.
         */
        public static class ListBean implements Serializable {

            /**
             * 判断是否会签到要设置的
             */
            private boolean isQianDao;

            private String describe;
            private int task_type;
            private int jietu_type;
            private int remaining;
            /**
             * 判断是否是接图
             */
            private boolean isJieTu;
            /**
             * Amounts such as total_award and award are doubles, so a value like 0.1 is held as
             * the nearest binary fraction; any rounding for display is left to the caller.
             */
            private double total_award;

            private String appIconUrl;
            private int task_base_id;
            private String appName;
            /**
             * Stored exactly as given; no code here decrements this count or keeps it at or above
             * zero.
             */
            private int cpId;
            private double award;

            private String app_download_url;

            /**
             * getAppPackge and setAppPackge use this same spelling, so the field name and the
             * accessor names stay aligned.
             */
            private String appPackge;
            private double apk_size;

            private int downloaded_num;
            private boolean is_joining;
            private boolean is_new;
            private String zuanshi_describe;
            private int zuanshi_view_type;
            private int sql_task_type;
            private int zuanshiType;
            private int zuanshiId;
            private String app_icon_url;

            private String app_name;

            private String details_view_url;

            public int getZuanshi_view_type() {
                return zuanshi_view_type;
            }

            public void setZuanshi_view_type(int zuanshi_view_type) {
                this.zuanshi_view_type = zuanshi_view_type;
            }

            public String getDetails_view_url() {
                return details_view_url;
            }

            public void setDetails_view_url(String details_view_url) {
                this.details_view_url = details_view_url;
            }

            public int getSql_task_type() {
                return sql_task_type;
            }

            public void setSql_task_type(int sql_task_type) {
                this.sql_task_type = sql_task_type;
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

            /**
             * The field name already starts with is, so the accessor becomes isIsQianDao. The
             * field name and the property name derived from the accessor therefore differ, which
             * matters to any code that maps by one or the other.
             */
            public boolean isIsQianDao() {
                return isQianDao;
            }

            public void setIsQianDao(boolean isQianDao) {
                this.isQianDao = isQianDao;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public int getTask_type() {
                return task_type;
            }

            public void setTask_type(int task_type) {
                this.task_type = task_type;
            }

            public int getJietu_type() {
                return jietu_type;
            }

            public void setJietu_type(int jietu_type) {
                this.jietu_type = jietu_type;
            }

            public int getRemaining() {
                return remaining;
            }

            public void setRemaining(int remaining) {
                this.remaining = remaining;
            }

            /**
             * Same doubled prefix as isIsQianDao: the field isJieTu is read through isIsJieTu.
             */
            public boolean isIsJieTu() {
                return isJieTu;
            }

            public void setIsJieTu(boolean isJieTu) {
                this.isJieTu = isJieTu;
            }


            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public String getZuanshi_describe() {
                return zuanshi_describe;
            }

            public void setZuanshi_describe(String zuanshi_describe) {
                this.zuanshi_describe = zuanshi_describe;
            }

            /**
             * The snake-case flags get the same treatment: the field is_joining is read through
             * isIs_joining, and is_new through isIs_new.
             */
            public boolean isIs_joining() {
                return is_joining;
            }

            public void setIs_joining(boolean is_joining) {
                this.is_joining = is_joining;
            }

            public boolean isIs_new() {
                return is_new;
            }

            public void setIs_new(boolean is_new) {
                this.is_new = is_new;
            }

            public int getDownloaded_num() {
                return downloaded_num;
            }

            public void setDownloaded_num(int downloaded_num) {
                this.downloaded_num = downloaded_num;
            }

            public double getApk_size() {
                return apk_size;
            }

            public void setApk_size(double apk_size) {
                this.apk_size = apk_size;
            }

            public int getZuanshiType() {
                return zuanshiType;
            }

            public void setZuanshiType(int zuanshiType) {
                this.zuanshiType = zuanshiType;
            }

            public String getApp_icon_url() {
                return app_icon_url;
            }

            public void setApp_icon_url(String app_icon_url) {
                this.app_icon_url = app_icon_url;
            }

            public int getZuanshiId() {
                return zuanshiId;
            }

            public void setZuanshiId(int zuanshiId) {
                this.zuanshiId = zuanshiId;
            }

            public double getTotal_award() {
                return total_award;
            }

            public void setTotal_award(double total_award) {
                this.total_award = total_award;
            }

            public String getAppPackge() {
                return appPackge;
            }

            public void setAppPackge(String appPackge) {
                this.appPackge = appPackge;
            }

            public String getApp_download_url() {
                return app_download_url;
            }

            public void setApp_download_url(String app_download_url) {
                this.app_download_url = app_download_url;
            }
        }
    }
}
