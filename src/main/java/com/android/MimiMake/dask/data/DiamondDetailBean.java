/*
 * Models the diamond task detail reply: BaseResponse's common part plus a data object. The data
 * object holds a stop time, the award already earned, an HTML instruction, a list of name/value
 * rows and subtasks grouped under tab names. Every field has a getter only, so values come from
 * parsing the reply, not from code that builds the object. All nested types are Serializable, so
 * the whole tree can be passed between screens.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 钻石任务详情 (/zuanshi/view/get/details/zuanshi)：说明、信息表和最多五组子任务。
 */
public class DiamondDetailBean extends BaseResponse implements Serializable {

    /**
     * Stays null if the reply had no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long put_stop_time;//投放结束时间(毫秒)
        private double had_award;//已获得奖励
        private String instruction;//任务说明(html)
        /**
         * Each row is a label and its value, both strings, kept exactly as received.
         */
        private List<TablesListBean> tables_list;
        /**
         * Like the other lists here, this stays null when the reply omits it, so callers need to
         * check before iterating.
         */
        private List<TasksListBean> tasks_list;

        public long getPut_stop_time() {
            return put_stop_time;
        }

        public double getHad_award() {
            return had_award;
        }

        public String getInstruction() {
            return instruction;
        }

        public List<TablesListBean> getTables_list() {
            return tables_list;
        }

        public List<TasksListBean> getTasks_list() {
            return tasks_list;
        }

        public static class TablesListBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class TasksListBean implements Serializable {

            private String name;//标签名
            /**
             * Declared as ArrayList rather than List, so callers get the concrete mutable type.
             */
            private ArrayList<ListBean> list;

            public String getName() {
                return name;
            }

            public ArrayList<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                /**
                 * Read only through its getter; 0 if the reply gave no value.
                 */
                private int zuanshiChildId;
                private String task_description;
                private String scene;//未完成 / 可领取 / 已领取
                /**
                 * Amounts are doubles, kept as the reply gives them.
                 */
                private double award_amount;

                public int getZuanshiChildId() {
                    return zuanshiChildId;
                }

                public String getTask_description() {
                    return task_description;
                }

                public String getScene() {
                    return scene;
                }

                public double getAward_amount() {
                    return award_amount;
                }
            }
        }
    }
}
