/*
 * Thin wrapper over one named SharedPreferences file for string values. getInstance builds a new
 * wrapper on every call, while Android returns the same preferences object for the same name
 * within a process.
 */
package com.brinerix.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * SharedPreferences 读写工具
 */
public class SPUtils {
    public final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance(Context context, String name, int mode) {
        return new SPUtils(context.getSharedPreferences(name, mode));
    }

    /**
     * commit writes to disk before it returns, and its result is ignored; apply returns at once
     * and writes in the background. Both update the in-memory values immediately.
     */
    public void put(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    /**
     * clear always uses apply, so the file may not be emptied yet when the method returns.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
