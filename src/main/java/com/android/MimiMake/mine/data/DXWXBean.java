package com.android.MimiMake.mine.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

/**
 * Reply of the action requests (withdrawals, claims, bindings, reports): the status, and for an
 * award the amount credited under data.
 */
public class DXWXBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private double amount;

        public double getAmount() {
            return amount;
        }
    }
}
