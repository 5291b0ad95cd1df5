/*
 * Carries one detail response: the inherited BaseResponse part plus a data object of text fields,
 * an image and a download address, an apk size and an int type code. It is a plain Serializable
 * holder with no logic. Each getter returns what its setter last stored, or null, 0 or 0.0 if
 * never set.
 */
package com.android.MimiMake.dask.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

public class JietuDaskDetailBean extends BaseResponse implements Serializable {


    /**
     * Null until setData is called, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {


        private String describe_keyword;
        private String jietuDescription;
        private String sample_image;//详情，发布时用的图片
        private String jietuContent;
        /**
         * A double, so fractional sizes are kept, but only as binary approximations; format the
         * value before display.
         */
        private double apk_size;//大小
        private String toufangContent;
        private String additional_type;
        /**
         * Any int is accepted; this class gives no named values or range, and 0 also serves as the
         * unset value.
         */
        private int jietu_type;//截图类型
        private String additional_char;
        /**
         * Like the other string fields, it defaults to null, so readers need a null check and not
         * only an empty-string check.
         */
        private String app_download_url;

        public String getDescribe_keyword() {
            return describe_keyword;
        }

        public void setDescribe_keyword(String describe_keyword) {
            this.describe_keyword = describe_keyword;
        }

        public String getSample_image() {
            return sample_image;
        }

        public void setSample_image(String sample_image) {
            this.sample_image = sample_image;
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

        public double getApk_size() {
            return apk_size;
        }

        public void setApk_size(double apk_size) {
            this.apk_size = apk_size;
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

        public String getApp_download_url() {
            return app_download_url;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public int getJietu_type() {
            return jietu_type;
        }

        public void setJietu_type(int jietu_type) {
            this.jietu_type = jietu_type;
        }

        public String getAdditional_char() {
            return additional_char;
        }

        public void setAdditional_char(String additional_char) {
            this.additional_char = additional_char;
        }


    }
}
