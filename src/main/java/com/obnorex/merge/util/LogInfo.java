/*
 * Sends info and error messages to the Android log under one fixed tag.
 */
package com.obnorex.merge.util;

import android.util.Log;

public final class LogInfo {
    private static final String TAG = "MergeSdk";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
