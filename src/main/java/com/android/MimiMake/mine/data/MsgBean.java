/*
 * Holds one page of the message centre. Unlike the income and withdrawal pages it gives total and
 * pageSize but no page count, plus totalUnRead for the unread badge. Each message has a numeric
 * mid, a title, content, a push time and open_times, which tells read from unread.
 */
package com.android.MimiMake.mine.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the message centre, with the count of unread messages.
 */
public class MsgBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A page count, where needed, comes from total and pageSize: 45 messages at 20 per page
         * give 3 pages.
         */
        private int total;
        private int pageSize;
        private int pageNum;
        private int totalUnRead;
        /**
         * Null when the reply has no list, so callers check it first.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getTotalUnRead() {
            return totalUnRead;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int mid;
            private String title;
            private String content;
            /**
             * Milliseconds, formatted by StringTools.formatDateTime.
             */
            private long push_time;
            /**
             * 0 while the message is unread.
             */
            private int open_times;

            public int getMid() {
                return mid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getPush_time() {
                return push_time;
            }

            public int getOpen_times() {
                return open_times;
            }
        }
    }
}
