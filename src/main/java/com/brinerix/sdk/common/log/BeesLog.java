/*
 * Sends SDK logging through android.util.Log under the single tag BeesSDK, with the caller's tag
 * added to the message as a prefix.
 */
package com.brinerix.sdk.common.log;

import android.util.Log;

/*
 * SDK 日志，经 android.util.Log 输出；是否输出由 Android 对 TAG 的日志开关决定
 */
public class BeesLog {
    public static final String TAG = "BeesSDK";

    /**
     * d and i both need DEBUG to be loggable for BeesSDK, so info lines need the same setting as
     * debug lines; the e methods always log.
     */
    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        if (isLogEnabled()) {
            Log.d(TAG, tag + ": " + msg);
        }
    }

    public static void i(String msg) {
        if (isLogEnabled()) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
