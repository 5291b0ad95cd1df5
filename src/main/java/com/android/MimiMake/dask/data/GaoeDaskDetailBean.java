/*
 * Carries one detail response: the inherited BaseResponse part plus a single data object. That
 * object holds text fields, an image and a download address, a size, a time value, two ids, a type
 * code, two awards and a take flag. All values live in plain fields behind getters and setters,
 * with nothing derived or checked. Both classes implement Serializable, so the response and its
 * data serialize together.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

public class GaoeDaskDetailBean extends BaseResponse implements Serializable {


    /**
     * Null until setData is called; readers must check it before using any detail value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {


        /**
         * String fields stay null when never set, and no getter substitutes an empty string, so
         * readers of text and image values need a null check.
         */
        private String sample_image;//详情，发布时用的图片
        private String describe_keyword;
        private String jietuDescription;
        /**
         * Awards are doubles that read 0.0 when never set, which looks the same as a real zero
         * award.
         */
        private double jietu_award;//截图奖励
        private String jietuContent;
        private String toufangContent;
        private String additional_type;
        private double apk_size;
        private String additional_char;
        /**
         * Stored and returned as any int; this class gives the codes no names and checks no range.
         */
        private int jietu_type;//截图类型
        private String app_download_url;
        /**
         * Plain int with no unit fixed by this class; 0 when never set.
         */
        private int require_time;//使用时长

        private double unlock_qiandao_award;//解锁签到收益
        /**
         * takeJietuId and taskJietuId differ by one letter but are separate fields, so calling
         * getTakeJietuId where getTaskJietuId was meant compiles and returns the other value.
         */
        private int takeJietuId;//领取的截图Id
        private int taskJietuId;
        /**
         * Reads false on an object that was never given this value, the same as an explicit false.
         */
        private boolean canTake;


        public String getDescribe_keyword() {
            return describe_keyword;
        }

        public void setDescribe_keyword(String describe_keyword) {
            this.describe_keyword = describe_keyword;
        }

        public String getJietuContent() {
            return jietuContent;
        }

        public void setJietuContent(String jietuContent) {
            this.jietuContent = jietuContent;
        }

        public String getJietuDescription() {
            return jietuDescription;
        }

        public void setJietuDescription(String jietuDescription) {
            this.jietuDescription = jietuDescription;
        }

        public String getToufangContent() {
            return toufangContent;
        }

        public void setToufangContent(String toufangContent) {
            this.toufangContent = toufangContent;
        }

        public String getAdditional_type() {
            return additional_type;
        }

        public void setAdditional_type(String additional_type) {
            this.additional_type = additional_type;
        }

        public int getTaskJietuId() {
            return taskJietuId;
        }

        public void setTaskJietuId(int taskJietuId) {
            this.taskJietuId = taskJietuId;
        }

        public int getJietu_type() {
            return jietu_type;
        }

        public void setJietu_type(int jietu_type) {
            this.jietu_type = jietu_type;
        }

        public double getUnlock_qiandao_award() {
            return unlock_qiandao_award;
        }

        public void setUnlock_qiandao_award(double unlock_qiandao_award) {
            this.unlock_qiandao_award = unlock_qiandao_award;
        }

        public String getSample_image() {
            return sample_image;
        }

        public void setSample_image(String sample_image) {
            this.sample_image = sample_image;
        }

        public boolean isCanTake() {
            return canTake;
        }

        public void setCanTake(boolean canTake) {
            this.canTake = canTake;
        }

        public int getRequire_time() {
            return require_time;
        }

        public void setRequire_time(int require_time) {
            this.require_time = require_time;
        }

        public double getApk_size() {
            return apk_size;
        }

        public void setApk_size(double apk_size) {
            this.apk_size = apk_size;
        }

        public double getJietu_award() {
            return jietu_award;
        }

        public void setJietu_award(double jietu_award) {
            this.jietu_award = jietu_award;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public int getTakeJietuId() {
            return takeJietuId;
        }

        public void setTakeJietuId(int takeJietuId) {
            this.takeJietuId = takeJietuId;
        }

        public String getAdditional_char() {
            return additional_char;
        }

        public void setAdditional_char(String additional_char) {
            this.additional_char = additional_char;
        }
    }
}
