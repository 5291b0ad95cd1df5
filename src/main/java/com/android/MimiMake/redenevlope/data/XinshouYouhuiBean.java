package com.android.MimiMake.redenevlope.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The newcomer-exclusive offer: the mentor already joined (if any), the time left to take it, and
 * the rewards with (12001) and without (12002) an invite code.
 */
public class XinshouYouhuiBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String mentor_uid;
        /**
         * Milliseconds, counted down by NoviceAredPick.
         */
        private long time_left;
        private List<ArrListBean> arrList;

        public String getMentor_uid() {
            return mentor_uid;
        }

        public long getTime_left() {
            return time_left;
        }

        public List<ArrListBean> getArrList() {
            return arrList;
        }

        public static class ArrListBean implements Serializable {
            private int activity_id;
            private String title;
            private double award;

            public int getActivity_id() {
                return activity_id;
            }

            public String getTitle() {
                return title;
            }

            public double getAward() {
                return award;
            }
        }
    }
}
