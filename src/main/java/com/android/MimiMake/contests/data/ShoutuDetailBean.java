/*
 * Holds the parsed reply of the detail call: the outer class extends BaseResponse and carries one
 * DataBean, which holds a list of prize tiers together with a count, a start and end time, an
 * awards total and an open flag. ShoutuDetailPresenter hands the DataBean to the view only when
 * both the reply and its data are non-null. ContestsItemAdapter renders each PrizeListBean as one
 * row. Every nested type also implements Serializable, so the whole object graph can be serialized
 * as long as the list instance it holds is serializable too.
 */
package com.android.MimiMake.contests.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ShoutuDetailBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null; ContestsItemAdapter.setData ignores a null list and keeps its current rows,
         * while an empty list clears them.
         */
        private List<PrizeListBean> prize_list;
        private int effe_tudi_num;
        private long end_time;
        private double acquired_awards;
        private boolean is_open;
        private long startT_time;

        public double getAcquired_awards() {
            return acquired_awards;
        }

        public void setAcquired_awards(double acquired_awards) {
            this.acquired_awards = acquired_awards;
        }

        public boolean isIs_open() {
            return is_open;
        }

        public void setIs_open(boolean is_open) {
            this.is_open = is_open;
        }

        public long getStartT_time() {
            return startT_time;
        }

        public void setStartT_time(long startT_time) {
            this.startT_time = startT_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getEffe_tudi_num() {
            return effe_tudi_num;
        }

        public void setEffe_tudi_num(int effe_tudi_num) {
            this.effe_tudi_num = effe_tudi_num;
        }

        public List<PrizeListBean> getPrize_list() {
            return prize_list;
        }

        public void setPrize_list(List<PrizeListBean> prize_list) {
            this.prize_list = prize_list;
        }

        public static class PrizeListBean implements Serializable {
            private int activity_id;
            /**
             * Shown in the row text; for example 3 yields "有效收徒数3人".
             */
            private int require_num;
            /**
             * ContestsItemAdapter compares this with equals against exactly "可领取" and "未达到" to
             * pick the button background, so a null value matches neither branch and causes no
             * error.
             */
            private String prize_status;
            /**
             * Joined into text as a double, so an amount of 5 is shown as "5.0".
             */
            private double amount;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public int getRequire_num() {
                return require_num;
            }

            public void setRequire_num(int require_num) {
                this.require_num = require_num;
            }

            public String getPrize_status() {
                return prize_status;
            }

            public void setPrize_status(String prize_status) {
                this.prize_status = prize_status;
            }
        }
    }
}
