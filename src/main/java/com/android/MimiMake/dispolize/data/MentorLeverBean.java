/*
 * Holds the mentor-level reply: under data, the user's current level as text and one entry per
 * level giving its requirement, progress, privilege, claim status and bonus amount. Each nested
 * class is Serializable as well, which Java serialization of the whole object needs.
 */
package com.android.MimiMake.dispolize.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The mentor's level and the level red packets: what each level requires, the progress towards
 * it and whether its bonus can be claimed.
 */
public class MentorLeverBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Text here, while each entry's lever is an int, so comparing the two needs a parse.
         */
        private String userLevel;
        private List<ListBean> list;

        public String getUserLevel() {
            return userLevel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int lever;
            private String require;
            /**
             * "done/total", e.g. "3/10".
             */
            private String progress;
            private String privilege;
            /**
             * "可领奖", "不可领奖" or "已领奖".
             */
            private String money_status;
            /**
             * A double, so amounts can carry binary rounding and are best formatted before
             * display.
             */
            private double extra_money;

            public int getLever() {
                return lever;
            }

            public String getRequire() {
                return require;
            }

            public String getProgress() {
                return progress;
            }

            public String getPrivilege() {
                return privilege;
            }

            public String getMoney_status() {
                return money_status;
            }

            public double getExtra_money() {
                return extra_money;
            }
        }
    }
}
