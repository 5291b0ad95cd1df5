package com.android.base.net;

import java.text.MessageFormat;

/**
 * Where the server is: every request URL is BASE_URL plus the path, with {0}, {1}... filled from
 * the path arguments.
 */
public class NetConfig {
    /** true while the app talks to the test server */
    public static boolean isCeShi = false;

    /** the server's address; the system property "mimimake.server" overrides the loopback default */
    public static String BASE_URL = System.getProperty("mimimake.server", "http://127.0.0.1:8080");

    public static String getUrl(String path, String[] arg) {
        if (arg == null || arg.length == 0) {
            return BASE_URL + path;
        }
        return BASE_URL + MessageFormat.format(path, (Object[]) arg);
    }
}
