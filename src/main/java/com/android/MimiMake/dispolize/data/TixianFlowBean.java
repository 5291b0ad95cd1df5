/*
 * Holds one page of withdrawal records, with the page fields size, pageSize, pages and pageNum
 * beside the list. Each record has a description, an amount and an issue_time. IncomeFlowBean has
 * the same shape, except that its time field is trading_time.
 */
package com.android.MimiMake.dispolize.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's withdrawal records.
 */
public class TixianFlowBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int size;
        private int pageSize;
        private int pages;
        private int pageNum;
        /**
         * Null when the reply carries no list, so check it before iterating.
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
            private String description;
            /**
             * A double, so sums of amounts can pick up rounding error.
             */
            private double amount;
            /**
             * Milliseconds, formatted by StringTools.formatDateTime.
             */
            private long issue_time;

            public String getDescription() {
                return description;
            }

            public double getAmount() {
                return amount;
            }

            public long getIssue_time() {
                return issue_time;
            }
        }
    }
}
