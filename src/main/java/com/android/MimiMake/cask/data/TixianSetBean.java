/*
 * Holds a response, extending BaseResponse, whose data is a list of amount options, each with an
 * amt_no, a discount, a coin value and an amt_renminbi amount. Both the outer class and DataBean
 * implement Serializable.
 */
package com.android.MimiMake.cask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TixianSetBean extends BaseResponse implements Serializable{

    /**
     * Null until set; TixianSetPresenter sorts this list in place by amt_renminbi before passing
     * it to its view.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private int amt_no;
        private float discounts;
        private float coin;
        /**
         * Shown by TixianItemAdapter unrounded below 1 and rounded to a whole number from 1 up.
         */
        private float amt_renminbi;

        public float getDiscounts() {
            return discounts;
        }

        public void setDiscounts(float discounts) {
            this.discounts = discounts;
        }

        public int getAmt_no() {
            return amt_no;
        }

        public void setAmt_no(int amt_no) {
            this.amt_no = amt_no;
        }

        public float getAmt_renminbi() {
            return amt_renminbi;
        }

        public void setAmt_renminbi(float amt_renminbi) {
            this.amt_renminbi = amt_renminbi;
        }

        public float getCoin() {
            return coin;
        }

        public void setCoin(float coin) {
            this.coin = coin;
        }
    }
}
