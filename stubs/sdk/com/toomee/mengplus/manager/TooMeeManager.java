package com.toomee.mengplus.manager;

import android.content.Context;

/**
 * Plain stand-in for the TooMee game wall SDK (no registry serves it; ad and offer-wall services
 * are not rebuilt): setting it up is accepted, and as the wall is not there, starting it opens
 * nothing.
 */
public final class TooMeeManager {
    private TooMeeManager() {
    }

    public static void init(Context context, String mid, String userId, String token, Object listener) {
    }

    public static void init(Context context, String mid, String userId, String token, String extra, Object listener) {
    }

    public static void start(Context context) {
    }

    public static void start(Context context, String url) {
    }
}
