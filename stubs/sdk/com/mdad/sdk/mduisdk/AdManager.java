package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;

/**
 * Plain stand-in for the MDAD task wall SDK (no registry serves it; ad and offer-wall services are
 * not rebuilt): set-up calls are accepted, and as the walls are not there, opening them opens
 * nothing.
 */
public final class AdManager {
    private AdManager() {
    }

    /** it keeps nothing, so any instance will do */
    public static AdManager getInstance(Context context) {
        return new AdManager();
    }

    public void init(Activity activity, String appId, String userId, String appSecret) {
    }

    public void setProviderName(String providerName) {
    }

    public void openWeChatTaskSetList(Activity activity) {
    }

    public void setWeChatTaskTitle(String title) {
    }

    public void openCommonTaskList(Activity activity) {
    }

    public void setCommonTaskTitle(String title) {
    }

    public void onAppExit() {
    }
}
