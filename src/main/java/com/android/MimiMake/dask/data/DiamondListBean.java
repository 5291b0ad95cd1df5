/*
 * Carries one paged list response: the inherited BaseResponse part plus a data object holding page
 * counters and a list of entries. Each entry describes one app with its name, package, icon,
 * addresses, size, award, flags and type codes. Every level implements Serializable, which Java
 * serialization needs for each object reachable from a serialized field. Accessors only store and
 * return references, with no copying, checks or computed values.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class DiamondListBean extends BaseResponse implements Serializable {

    /**
     * Stays null until setData is called, so readers must check it before asking for page counters
     * or entries.
     */
    private DataBean data;

    
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page counters are independent ints and nothing here keeps them consistent. For example,
     * total 45 with pageSize 20 implies 3 pages, yet pages holds whatever was set, and all five
     * read 0 when never set.
     */
    public static class DataBean implements Serializable {


        private int total;
        private int pages;
        private int size;
        private int pageSize;
        private int pageNum;
        /**
         * Null when never set; the getter returns this same list object, so adding or removing
         * through it changes the bean.
         */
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


        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        /**
         * Size and award are doubles, so a value such as 0.1 is held as a binary approximation;
         * round or format it before showing or comparing it.
         */
        public static class ListBean  implements Serializable {

            private double apk_size;//安装包大小
            private int zuanshiId;
            private String app_icon_url;//图标
            private String details_view_url;//跳转下载的url
            private int downloaded_num;//下载的量/多少做过这个任务
            private double total_award;
            /**
             * Both flags read false when never set, so a missing value looks the same as an
             * explicit false.
             */
            private boolean is_joining;//是否参与
            private boolean is_new;//新手必做
            private String zuanshi_describe;//任务描述
            /**
             * Type codes are bare ints with no named constants in this class, and 0 is also what
             * an unset field reads.
             */
            private int zuanshiType;
            private int zuanshi_view_type;

            private String app_name;//app name
            private String app_download_url;//apk 下载地址
            private String appPackge;//app 包名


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
             * Named isIs_joining because the boolean getter adds is to a field that already begins
             * with is_; the same holds for isIs_new below.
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

            /**
             * The spelling appPackge is part of the accessor names, so callers must use
             * getAppPackge and setAppPackge exactly as written.
             */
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
