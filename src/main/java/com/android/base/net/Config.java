/*
 * Keeps one lazily made instance whose methods create a download folder, take a file name from a
 * URL and empty a folder tree.
 */
package com.android.base.net;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Folders for downloaded files under external storage.
 */
public class Config {
    private static Config config;

    public static Config getInstance() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    /** creates external-storage/dirName when absent and returns its path */
    public String isExistDir(String dirName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // mkdirs is tried only when the folder is missing; failing there ends in IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /** the last path segment of a URL */
    public String getNameFromUrl(String url) {
        // e.g. "h/a/b.apk?x=1" gives "b.apk"; a URL ending in '/' gives an empty name.
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void deleteAllFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Emptied first, so its delete below can succeed; dir itself is kept.
                deleteAllFiles(file);
            }
            file.delete();
        }
    }
}
