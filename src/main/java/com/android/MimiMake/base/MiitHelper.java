package com.android.MimiMake.base;

import android.content.Context;

/**
 * Asks for the device's advertising id (OAID). The id service of the phone makers' alliance is a
 * device service that is not here, so the answer is always "not supported", with no id.
 */
public class MiitHelper {

    public void getDeviceIds(Context context, AppIdsUpdater listener) {
        listener.OnIdsAvailed(false, null);
    }

    public interface AppIdsUpdater {
        void OnIdsAvailed(boolean isSupport, String oaid);
    }
}
