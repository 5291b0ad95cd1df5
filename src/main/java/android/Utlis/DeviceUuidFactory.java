package android.Utlis;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device id (IMEI); empty where the system does not give it.
 */
public class DeviceUuidFactory {
    public String tmDevice = "";

    public DeviceUuidFactory(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            if (id != null) {
                tmDevice = id;
            }
        } catch (SecurityException e) {
            // from Android 10 on, apps get no device id
        }
    }
}
