package com.iBookStar.views;

/**
 * Plain stand-in for the iBookStar novel reader SDK (no registry serves it; ad and task services
 * are not rebuilt): the observer, colours and user id are accepted, and as the reader is not
 * there, opening it opens nothing and no task completes.
 */
public final class YmConfig {
    /** told when a reading task is done */
    public interface MNovelTaskObserver {
        void onTaskComplete();
    }

    private YmConfig() {
    }

    public static void setNovelTaskObserver(MNovelTaskObserver observer) {
    }

    public static void setTitleBarColors(int backgroundColor, int textColor) {
    }

    public static void setOutUserId(String userId) {
    }

    public static void openReader() {
    }
}
