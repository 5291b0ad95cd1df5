/*
 * Holds the newcomer red-envelope reply: a parent task with its id, take id, title and scene, and
 * child_list of child tasks. Each child carries the same ids, title and scene plus an award
 * amount. Scenes arrive as text, so the task state comes from comparing strings, not from a
 * numeric code.
 */
package com.android.MimiMake.redenevlope.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The newcomer red envelope: the parent task and its five child tasks (activity ids 11001 to
 * 11005), each with its scene "未开始", "可领奖" or done.
 */
public class XinshouDetailBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int activity_id;
        private int take_activity_id;
        private String title;
        private String scene;
        /**
         * Null when the reply carries no children, so check it before iterating.
         */
        private List<ChildListBean> child_list;

        public int getActivity_id() {
            return activity_id;
        }

        public int getTake_activity_id() {
            return take_activity_id;
        }

        public String getTitle() {
            return title;
        }

        public String getScene() {
            return scene;
        }

        public List<ChildListBean> getChild_list() {
            return child_list;
        }

        public static class ChildListBean implements Serializable {
            private int activity_id;
            private int take_activity_id;
            private String title;
            /**
             * A double amount, so format it before display.
             */
            private double award;
            /**
             * Compared as text, so a change in the server's wording would leave a task in no known
             * state.
             */
            private String scene;

            public int getActivity_id() {
                return activity_id;
            }

            public int getTake_activity_id() {
                return take_activity_id;
            }

            public String getTitle() {
                return title;
            }

            public double getAward() {
                return award;
            }

            public String getScene() {
                return scene;
            }
        }
    }
}
