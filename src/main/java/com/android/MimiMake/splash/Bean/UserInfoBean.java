/*
 * Carries a user's account data as a serializable response: UserInfoBean adds one DataBean to what
 * BaseResponse holds, and DataBean keeps identity, token, flags and money amounts. Three amounts,
 * total_income, balance and today_income, are rounded to two decimals when set and are read back
 * as strings through toString. Every other accessor just stores or returns its field.
 */
package com.android.MimiMake.splash.Bean;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserInfoBean extends BaseResponse implements Serializable {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String mid;

        private String token;

        private boolean is_award_num_full;

        private int awarded_num_today;

        private boolean is_open_tixian_weixin;
        private boolean is_shoutu_huodong;
        private int uid;
        private boolean is_newcome_eclusive;

        public boolean isIs_award_num_full() {
            return is_award_num_full;
        }

        public void setIs_award_num_full(boolean is_award_num_full) {
            this.is_award_num_full = is_award_num_full;
        }

        public int getAwarded_num_today() {
            return awarded_num_today;
        }

        public void setAwarded_num_today(int awarded_num_today) {
            this.awarded_num_today = awarded_num_today;
        }

        public boolean isIs_open_tixian_weixin() {
            return is_open_tixian_weixin;
        }

        public void setIs_open_tixian_weixin(boolean is_open_tixian_weixin) {
            this.is_open_tixian_weixin = is_open_tixian_weixin;
        }

        /**
         * This method, is_tixian_lunbo and is_youxizuan reuse the field name as the method name,
         * unlike the isIs_ accessors in the same class.
         */
        public boolean is_shoutu_huodong() {
            return is_shoutu_huodong;
        }

        public void setIs_shoutu_huodong(boolean is_shoutu_huodong) {
            this.is_shoutu_huodong = is_shoutu_huodong;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public boolean isIs_newcome_eclusive() {
            return is_newcome_eclusive;
        }

        public void setIs_newcome_eclusive(boolean is_newcome_eclusive) {
            this.is_newcome_eclusive = is_newcome_eclusive;
        }

        /**
         * The three BigDecimal amounts are null until their setters run.
         */
        private BigDecimal total_income;

        private int one_yuan_tixian_status;

        private String weixin;

        private boolean is_xin_shou;

        private BigDecimal balance;

        private String phone;

        private BigDecimal today_income;

        private String zhifubao;
        private boolean is_tixian_lunbo;
        private boolean is_youxizuan;

        /**
         * Precondition: setTotal_income has run; otherwise total_income is null and toString
         * throws NullPointerException. The string has no fixed scale, so an amount set as 3.10
         * reads back as "3.1".
         */
        public String getTotal_income() {
            return total_income.toString();
        }

        // 保留两位小数
        public void setTotal_income(BigDecimal total_income) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.format(total_income);
             // Rounds to two places with DecimalFormat's default half-even mode, then converts
             // through a String and a double. For example, 12.345 formats as "12.34" and 12.355 as
             // "12.36", while 3.10 formats as "3.10" but parses to 3.1, so BigDecimal.valueOf
             // keeps only "3.1". Values below one format with no leading zero, such as ".50",
             // which parseDouble still reads as 0.5. Locale.US fixes the decimal point as '.',
             // which parseDouble requires. A null argument makes format throw
             // IllegalArgumentException.
             this.total_income = BigDecimal.valueOf(Double.parseDouble(decimalFormat.format(total_income)));
        }

        private String youxizuan_h5_url;

        public int getOne_yuan_tixian_status() {
            return one_yuan_tixian_status;
        }

        public void setOne_yuan_tixian_status(int one_yuan_tixian_status) {
            this.one_yuan_tixian_status = one_yuan_tixian_status;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public boolean isIs_xin_shou() {
            return is_xin_shou;
        }

        public void setIs_xin_shou(boolean is_xin_shou) {
            this.is_xin_shou = is_xin_shou;
        }

        /**
         * Same precondition as getTotal_income: if setBalance has not run, balance is null and
         * this throws NullPointerException.
         */
        public String getBalance() {
             return balance.toString();
        }

        // 保留两位小数
        public void setBalance(BigDecimal balance) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.format(balance);
           // Same two-decimal rounding and string round trip as setTotal_income.
           this.balance = BigDecimal.valueOf(Double.parseDouble(decimalFormat.format(balance)));
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Same precondition as getTotal_income: this throws NullPointerException until
         * setToday_income has run.
         */
        public String getToday_income() {
            return today_income.toString();
        }

        // 保留两位小数
        public void setToday_income(BigDecimal today_income) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.format(today_income);
            // Same two-decimal rounding as setTotal_income; 0.005 formats as ".00" and is stored
            // as 0.0.
            this.today_income = BigDecimal.valueOf(Double.parseDouble(decimalFormat.format(today_income)));
        }

        public String getZhifubao() {
            return zhifubao;
        }

        public void setZhifubao(String zhifubao) {
            this.zhifubao = zhifubao;
        }

        public boolean is_tixian_lunbo() {
            return is_tixian_lunbo;
        }

        public void setIs_tixian_lunbo(boolean is_tixian_lunbo) {
            this.is_tixian_lunbo = is_tixian_lunbo;
        }

        public boolean is_youxizuan() {
            return is_youxizuan;
        }

        public void setIs_youxizuan(boolean is_youxizuan) {
            this.is_youxizuan = is_youxizuan;
        }

        public String getYouxizuan_h5_url() {
            return youxizuan_h5_url;
        }

        public void setYouxizuan_h5_url(String youxizuan_h5_url) {
            this.youxizuan_h5_url = youxizuan_h5_url;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        private int user_status;

    }
}
