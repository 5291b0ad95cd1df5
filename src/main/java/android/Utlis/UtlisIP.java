/*
 * Looks through the device's network interfaces for an IPv4 address and reports the build's model
 * name.
 */
package android.Utlis;

import android.content.Context;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's IPv4 address and model, sent with task claims.
 */
public class UtlisIP {

    /** the first non-loopback IPv4 address, or "" */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them, and the
            // first non-loopback IPv4 address wins, so with Wi-Fi and mobile data both up either
            // address may come back.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // NullPointerException covers getNetworkInterfaces returning null when no interface is
            // found, which Collections.list cannot take.
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
