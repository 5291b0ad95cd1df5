/*
 * Holds a reply's status code and message as plain properties; because it is Serializable, an
 * instance can be put in an Intent or Bundle.
 */
package com.android.MimiMake.ansys;

import java.io.Serializable;

/**
 * The status and msg every server reply carries.
 */
public class CommonBean implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
