/*
 * Models one page of high-award tasks: BaseResponse's common part plus paging counters and the
 * task list. Unlike the other list replies, each item here has setters as well as getters, so code
 * can change a parsed item in place, for example its remaining count or its screenshot and sign-in
 * flags. The items carry the app's name, icon URL and package, the award, the remaining count, a
 * screenshot subtype and a description. Every type is Serializable, so a page or a single item can
 * be passed to another screen.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 高额任务列表 (/task/task/mainlist/gaoe)：一页高额任务。
 */
public class GaoeDaskListBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * size, pageSize, pages and pageNum are stored as the reply gives them; nothing here checks
     * them against the list's length.
     */
    public static class DataBean implements Serializable {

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
            private String appPackge;
            private double award;//赏金
            /**
             * Defaults to 0 when the reply has no value for it.
             */
            private int remaining;//剩余可完成次数
            private int jietu_type;//任务子类型 21/22/23 相册截图，31/11 应用内截图
            /**
             * Both flags default to false when the reply omits them.
             */
            private boolean isJieTu;//是否已经提交截图
            private boolean isQianDao;//是否已经签到过
            private String describe;//任务描述

            public int getTask_base_id() {
                return task_base_id;
            }

            public void setTask_base_id(int task_base_id) {
                this.task_base_id = task_base_id;
            }

            public int getTask_type() {
                return task_type;
            }

            public void setTask_type(int task_type) {
                this.task_type = task_type;
            }

            public int getCpId() {
                return cpId;
            }

            public void setCpId(int cpId) {
                this.cpId = cpId;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getAppIconUrl() {
                return appIconUrl;
            }

            public void setAppIconUrl(String appIconUrl) {
                this.appIconUrl = appIconUrl;
            }

            public String getAppPackge() {
                return appPackge;
            }

            public void setAppPackge(String appPackge) {
                this.appPackge = appPackge;
            }

            public double getAward() {
                return award;
            }

            public void setAward(double award) {
                this.award = award;
            }

            public int getRemaining() {
                return remaining;
            }

            public void setRemaining(int remaining) {
                this.remaining = remaining;
            }

            public int getJietu_type() {
                return jietu_type;
            }

            public void setJietu_type(int jietu_type) {
                this.jietu_type = jietu_type;
            }

            /**
             * The doubled prefix comes from applying the boolean getter rule to the field name
             * isJieTu.
             */
            public boolean isIsJieTu() {
                return isJieTu;
            }

            public void setIsJieTu(boolean isJieTu) {
                this.isJieTu = isJieTu;
            }

            /**
             * Named the same way as isIsJieTu, from the field isQianDao.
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
        }
    }
}
