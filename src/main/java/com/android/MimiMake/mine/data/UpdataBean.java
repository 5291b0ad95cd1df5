/*
 * Carries the reply to an app update check: the status fields from BaseResponse plus a nested data
 * object with the version string, an update way code, a summary, a download link, the package
 * size, a need-update flag and a delay. Both classes implement Serializable, so an instance can be
 * placed in an Intent extra or a Bundle whole.
 */
package com.android.MimiMake.mine.data;

import com.android.MimiMake.ansys.BaseResponse;

import java.io.Serializable;

public class UpdataBean extends BaseResponse implements Serializable {

    /**
     * Stays null until it is set; getData hands it back as it is.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String apk_version;
        /**
         * A plain int code; it is 0 when never set, and so is delay.
         */
        private int update_ways;
        private String update_summary;
        private String download_url;
        /**
         * Kept as a float, so a size can carry a fraction; the unit is not fixed by this class.
         */
        private float apk_size;
        private boolean isNeedUpdate;
        private int delay;

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public float getApk_size() {
            return apk_size;
        }

        public void setApk_size(float apk_size) {
            this.apk_size = apk_size;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getUpdate_summary() {
            return update_summary;
        }

        public void setUpdate_summary(String update_summary) {
            this.update_summary = update_summary;
        }

        public int getUpdate_ways() {
            return update_ways;
        }

        public void setUpdate_ways(int update_ways) {
            this.update_ways = update_ways;
        }

        public String getApk_version() {
            return apk_version;
        }

        public void setApk_version(String apk_version) {
            this.apk_version = apk_version;
        }

        /**
         * The accessor pair is named isIsNeedUpdate and setIsNeedUpdate, while the field itself is
         * isNeedUpdate; it is false when never set.
         */
        public boolean isIsNeedUpdate() {
            return isNeedUpdate;
        }

        public void setIsNeedUpdate(boolean isNeedUpdate) {
            this.isNeedUpdate = isNeedUpdate;
        }
    }
}
