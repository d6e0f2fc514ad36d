/*
 * Stand-in for the ad platform's log (com.ey.sdk.base, the host that loads the plug-in): writes
 * through android.util.Log under one tag.
 */
package com.ey.sdk.base.common.log;

public class Log {
    public static final String TAG = "EasyPlatform";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
