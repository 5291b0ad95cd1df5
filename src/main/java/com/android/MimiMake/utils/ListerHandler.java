package com.android.MimiMake.utils;

/**
 * Tells the caller of a task request how it ended.
 */
public interface ListerHandler {
    void onFailed();

    void onSuccess();

    /** success, with the value the request reports (an amount or a code) */
    void onSuccess(String string);
}
