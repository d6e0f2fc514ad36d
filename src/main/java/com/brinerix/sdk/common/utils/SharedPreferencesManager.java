/*
 * Stores a fixed set of device and app details as strings in a private preferences file, with a
 * process-wide Bundle in front of it as a memory cache. Each save writes the value to the cache
 * first and then to preferences. Each get returns the cached value when the key is present;
 * otherwise it reads preferences and does not fill the cache. The preferences handle and the cache
 * are static, so all instances share them. If preferences cannot be opened, reads of uncached keys
 * return empty strings and saves reach only the cache.
 */
package com.brinerix.sdk.common.utils;

import android.content.Context;
import android.os.Bundle;

import com.brinerix.sdk.common.log.BeesLog;

/*
 * 首选项管理实体类
 */
public class SharedPreferencesManager {
    /**
     * Each key names the same entry both in memoryCache and in the preferences file.
     */
    private static final String PREF_KEY_GOOGLE_AD_ID = "google_ad_id";
    private static final String PREF_KEY_GOOGLE_APP_SET_ID = "google_app_set_id";

    private static final String PREF_KEY_APP_VERSION = "app_version";
    private static final String PREF_KEY_DEVICE_BRAND = "device_brand";
    private static final String PREF_KEY_DEVICE_MODEL = "device_model";
    private static final String PREF_KEY_DEVICE_VERSION = "device_version";
    private static final String PREF_KEY_DEVICE_WIDTH = "device_width";
    private static final String PREF_KEY_DEVICE_HEIGHT = "device_height";
    private static final String PREF_KEY_OPERATOR_NAME = "operator_name";
    private static final String PREF_KEY_DEVICE_MANUFACTURER = "device_manufacturer";

    /**
     * Set only by getDefaultInstance. Constructing another instance directly leaves it unchanged
     * but does replace the shared prefs.
     */
    public static SharedPreferencesManager defaultInstance;
    public static SPUtils prefs;

    /**
     * Static, so it outlives any instance. The save methods are the only writers, and nothing in
     * this class removes entries.
     */
    public static final Bundle memoryCache = new Bundle();

    public SharedPreferencesManager(Context context) {
        try {
            // Opens "bees_preferences" in private mode. The handle goes into the static prefs
            // field and replaces any handle set by an earlier instance.
            prefs = SPUtils.getInstance(context, "bees_preferences", Context.MODE_PRIVATE);
        } catch (Exception e) {
            BeesLog.e("Cannot access to SharedPreferences", e.getMessage());
            // With prefs null, getPref returns "" and putPref does nothing, so values live only in
            // memoryCache for the life of the process.
            prefs = null;
        }
    }

    /*
     * 获取单例实例
     */
    public synchronized static SharedPreferencesManager getDefaultInstance(Context context) {
        // The first caller's context decides which preferences are opened, and contexts passed
        // later are ignored.
        if (defaultInstance == null) {
            defaultInstance = new SharedPreferencesManager(context);
        }

        return defaultInstance;
    }

    /*
     * 清空首选项
     */
    public synchronized void clear() {
        if (prefs != null) {
            // Only the stored preferences are emptied. Values already in memoryCache are still
            // returned by the getters afterwards.
            prefs.clear();
        }
    }

    public synchronized String getAppVersion() {
        // The cache is checked by key presence, so a saved empty string is returned as is rather
        // than falling back to preferences. A saved null comes back as "", because
        // Bundle.getString returns the default for a null value. Every getter below follows this
        // same pattern.
        if (memoryCache.containsKey(PREF_KEY_APP_VERSION)) {
            return memoryCache.getString(PREF_KEY_APP_VERSION, "");
        } else {
            // On a cache miss, preferences are read on every call, and the value read is not put
            // into memoryCache.
            return getPref(PREF_KEY_APP_VERSION);
        }
    }

    public synchronized String getDeviceBrand() {
        if (memoryCache.containsKey(PREF_KEY_DEVICE_BRAND)) {
            return memoryCache.getString(PREF_KEY_DEVICE_BRAND, "");
        } else {
            return getPref(PREF_KEY_DEVICE_BRAND);
        }
    }

    public synchronized String getDeviceHeight() {
        if (memoryCache.containsKey(PREF_KEY_DEVICE_HEIGHT)) {
            return memoryCache.getString(PREF_KEY_DEVICE_HEIGHT, "");
        } else {
            return getPref(PREF_KEY_DEVICE_HEIGHT);
        }
    }

    public synchronized String getDeviceManufacturer() {
        if (memoryCache.containsKey(PREF_KEY_DEVICE_MANUFACTURER)) {
            return memoryCache.getString(PREF_KEY_DEVICE_MANUFACTURER, "");
        } else {
            return getPref(PREF_KEY_DEVICE_MANUFACTURER);
        }
    }

    public synchronized String getDeviceModel() {
        if (memoryCache.containsKey(PREF_KEY_DEVICE_MODEL)) {
            return memoryCache.getString(PREF_KEY_DEVICE_MODEL, "");
        } else {
            return getPref(PREF_KEY_DEVICE_MODEL);
        }
    }

    public synchronized String getDeviceVersion() {
        if (memoryCache.containsKey(PREF_KEY_DEVICE_VERSION)) {
            return memoryCache.getString(PREF_KEY_DEVICE_VERSION, "");
        } else {
            return getPref(PREF_KEY_DEVICE_VERSION);
        }
    }

    public synchronized String getDeviceWidth() {
        if (memoryCache.containsKey(PREF_KEY_DEVICE_WIDTH)) {
            return memoryCache.getString(PREF_KEY_DEVICE_WIDTH, "");
        } else {
            return getPref(PREF_KEY_DEVICE_WIDTH);
        }
    }

    public synchronized String getGoogleAdId() {
        if (memoryCache.containsKey(PREF_KEY_GOOGLE_AD_ID)) {
            return memoryCache.getString(PREF_KEY_GOOGLE_AD_ID, "");
        } else {
            return getPref(PREF_KEY_GOOGLE_AD_ID);
        }
    }

    public synchronized String getGoogleAppSetId() {
        if (memoryCache.containsKey(PREF_KEY_GOOGLE_APP_SET_ID)) {
            return memoryCache.getString(PREF_KEY_GOOGLE_APP_SET_ID, "");
        } else {
            return getPref(PREF_KEY_GOOGLE_APP_SET_ID);
        }
    }

    public synchronized String getOperatorName() {
        if (memoryCache.containsKey(PREF_KEY_OPERATOR_NAME)) {
            return memoryCache.getString(PREF_KEY_OPERATOR_NAME, "");
        } else {
            return getPref(PREF_KEY_OPERATOR_NAME);
        }
    }

    public synchronized void saveAppVersion(String value) {
        // The cache is updated before preferences, so getters see the new value even when prefs is
        // null. Every save method follows this order.
        memoryCache.putString(PREF_KEY_APP_VERSION, value);
        putPref(PREF_KEY_APP_VERSION, value);
    }

    public synchronized void saveDeviceBrand(String value) {
        memoryCache.putString(PREF_KEY_DEVICE_BRAND, value);
        putPref(PREF_KEY_DEVICE_BRAND, value);
    }

    public synchronized void saveDeviceHeight(String value) {
        memoryCache.putString(PREF_KEY_DEVICE_HEIGHT, value);
        putPref(PREF_KEY_DEVICE_HEIGHT, value);
    }

    public synchronized void saveDeviceManufacturer(String value) {
        memoryCache.putString(PREF_KEY_DEVICE_MANUFACTURER, value);
        putPref(PREF_KEY_DEVICE_MANUFACTURER, value);
    }

    public synchronized void saveDeviceModel(String value) {
        memoryCache.putString(PREF_KEY_DEVICE_MODEL, value);
        putPref(PREF_KEY_DEVICE_MODEL, value);
    }

    public synchronized void saveDeviceVersion(String value) {
        memoryCache.putString(PREF_KEY_DEVICE_VERSION, value);
        putPref(PREF_KEY_DEVICE_VERSION, value);
    }

    public synchronized void saveDeviceWidth(String value) {
        memoryCache.putString(PREF_KEY_DEVICE_WIDTH, value);
        putPref(PREF_KEY_DEVICE_WIDTH, value);
    }

    public synchronized void saveGoogleAdId(String value) {
        memoryCache.putString(PREF_KEY_GOOGLE_AD_ID, value);
        putPref(PREF_KEY_GOOGLE_AD_ID, value);
    }

    public synchronized void saveGoogleAppSetId(String value) {
        memoryCache.putString(PREF_KEY_GOOGLE_APP_SET_ID, value);
        putPref(PREF_KEY_GOOGLE_APP_SET_ID, value);
    }

    public synchronized void saveOperatorName(String value) {
        memoryCache.putString(PREF_KEY_OPERATOR_NAME, value);
        putPref(PREF_KEY_OPERATOR_NAME, value);
    }

    public final synchronized void putPref(String key, String value) {
        if (prefs != null) {
            prefs.put(key, value, false);
        }
    }

    public final synchronized String getPref(String key) {
        if (prefs != null) {
            // A key that was never saved reads as "", the same value returned when preferences
            // could not be opened, so callers cannot tell the two cases apart.
            return prefs.getString(key, "");
        } else {
            return "";
        }
    }
}
