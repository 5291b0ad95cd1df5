/*
 * Models one page of trial tasks, with the same paging shape as the other list replies. Its items
 * have the same fields as the high-award items except jietu_type and describe. Unlike those, they
 * have getters only and no setters. Every type is Serializable, so a page or item can travel in an
 * Intent.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 试玩任务列表 (/task/task/mainlist/shiwan)：一页试玩任务。
 */
public class ShiwanDaskListItemBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Paging counters are kept as received; the list's length is not checked against them.
         */
        private int size;
        private int pageSize;
        private int pages;
        private int pageNum;
        /**
         * Stays null when the reply omits it.
         */
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private int task_base_id;//任务id
            private int task_type;//1安卓手动2ios手动 3安卓自动
            private int cpId;
            private String appName;//app名称
            private String appIconUrl;//app图标地址
            private String appPackge;//包名
            private double award;//赏金
            /**
             * Defaults to 0 when absent, just as the two flags below default to false.
             */
            private int remaining;//剩余可完成次数
            private boolean isJieTu;//是否已经提交截图
            private boolean isQianDao;//是否已经签到过

            public int getTask_base_id() {
                return task_base_id;
            }

            public int getTask_type() {
                return task_type;
            }

            public int getCpId() {
                return cpId;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppIconUrl() {
                return appIconUrl;
            }

            public String getAppPackge() {
                return appPackge;
            }

            public double getAward() {
                return award;
            }

            public int getRemaining() {
                return remaining;
            }

            public boolean isIsJieTu() {
                return isJieTu;
            }

            public boolean isIsQianDao() {
                return isQianDao;
            }
        }
    }
}
