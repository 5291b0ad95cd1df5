/*
 * Models one page of screenshot tasks: BaseResponse's common part, paging counters and a list of
 * items. Each item carries task_base_id, take_jietu_id and task_jietu_id, an order number, a
 * screenshot subtype, the app's name, icon and package, the award and the screenshot requirement
 * text. Every field has a getter only. Every type is Serializable.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 截图任务列表 (/task/task/mainlist/jietu)：一页截图任务。
 */
public class JietuDaskListBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Paging values are kept as received and are not checked against the list.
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
            /**
             * These ids are stored as given; nothing here relates them to each other or to
             * task_base_id.
             */
            private int take_jietu_id;
            private int task_jietu_id;
            /**
             * An int that defaults to 0 if absent.
             */
            private int jietu_order;
            private int jietu_type;//任务子类型 21/22/23 相册截图，31/11 应用内截图
            private String appName;
            private String appIconUrl;
            private String appPackge;
            private double award;
            private String jietuContent;//截图要求

            public int getTask_base_id() {
                return task_base_id;
            }

            public int getTake_jietu_id() {
                return take_jietu_id;
            }

            public int getTask_jietu_id() {
                return task_jietu_id;
            }

            public int getJietu_order() {
                return jietu_order;
            }

            public int getJietu_type() {
                return jietu_type;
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

            public String getJietuContent() {
                return jietuContent;
            }
        }
    }
}
