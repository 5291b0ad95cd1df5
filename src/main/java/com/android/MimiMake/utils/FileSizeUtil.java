package com.android.MimiMake.utils;

import java.io.File;

/**
 * The size of a file or of everything under a folder.
 */
public class FileSizeUtil {
    /** the size of path in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB), to two decimals */
    public static double getFileOrFilesSize(String path, int sizeType) {
        double size = size(new File(path));
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        return Math.round(size * 100) / 100.0;
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
