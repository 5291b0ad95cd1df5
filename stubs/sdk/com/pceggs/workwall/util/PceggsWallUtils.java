package com.pceggs.workwall.util;

import android.app.Activity;

/**
 * Plain stand-in for the Pceggs offer wall SDK (no registry serves it; ad and offer-wall services
 * are not rebuilt): the FileProvider authority is accepted, and as the wall is not there, loading
 * it opens nothing.
 */
public final class PceggsWallUtils {
    private PceggsWallUtils() {
    }

    public static void setAuthorities(String authorities) {
    }

    public static void loadAd(Activity activity, String appId, String appKey, String userId, String deviceId) {
    }
}
