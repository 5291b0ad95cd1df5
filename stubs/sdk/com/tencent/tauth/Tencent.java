package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the QQ Open SDK (no registry serves it; QQ sign-in and sharing are not
 * rebuilt). It opens nothing and answers each share on its listener with an
 * error saying QQ sharing is not available. Since nothing is started, no activity result is
 * ever the SDK's.
 */
public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    private static void unavailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ sharing is not available", null));
        }
    }

    /** Nothing was signed in through QQ, so there is no login data to take. */
    public void handleLoginData(Intent data, IUiListener listener) {
    }

    /** @return whether the result belonged to the SDK: never, as it starts nothing */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** @return whether the data belonged to the SDK: never, as it starts nothing */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
