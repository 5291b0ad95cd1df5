/*
 * Mutable Serializable holder for two size values stored as text rather than numbers and an int
 * progress; each setter stores its value as given, with no range or null check.
 */
package com.android.MimiMake.dask.data;

import java.io.Serializable;

public class ApkBean  implements Serializable {
    //下载的apk
    private String curMB;
    private String totalMB;
    private int progress;

    public String getCurMB() {
        return curMB;
    }

    public void setCurMB(String curMB) {
        this.curMB = curMB;
    }

    public String getTotalMB() {
        return totalMB;
    }

    public void setTotalMB(String totalMB) {
        this.totalMB = totalMB;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
