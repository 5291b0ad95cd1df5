/*
 * Holds a status code and the app-update details: package size, download address, summary, update
 * mode, version, whether an update is needed, and a display delay. Both classes are Serializable,
 * so an instance can be carried in a Bundle or Intent extra.
 */
package com.android.mimi.Waistcoat.home.data;

import java.io.Serializable;

public class UpdataBean implements Serializable {

  /**
   * Null until setData is called. Callers should check it before reading the update details.
   */
  private DataBean data;
  private int status;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Plain value holder. Until set, numeric fields read 0, isNeedUpdate reads false, and the
   * strings read null.
   */
  public static class DataBean implements Serializable {

    private float apk_size;
    private String download_url;
    private String update_summary;
    private int update_ways;
    private String apk_version;
    private boolean isNeedUpdate;//本地判断
    private int delay;//延时显示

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

    public boolean isIsNeedUpdate() {
      return isNeedUpdate;
    }

    public void setIsNeedUpdate(boolean isNeedUpdate) {
      this.isNeedUpdate = isNeedUpdate;
    }
  }
}
