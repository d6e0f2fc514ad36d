/*
 * Stand-in for the ad platform's entry point: runs work on the main looper.
 */
package com.ey.sdk.base.pub;

import android.os.Handler;
import android.os.Looper;

public class EasyPlatform {
    private static final EasyPlatform instance = new EasyPlatform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EasyPlatform getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
