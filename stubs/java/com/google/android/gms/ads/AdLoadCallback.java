/*
 * Stand-in for Google Ad Manager's AdLoadCallback, the base of the full-screen load callbacks.
 * answer() is the stand-in's own load: on the main looper, an ad for a non-blank ad unit and a
 * LoadAdError for a blank one.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public abstract class AdLoadCallback<AdT> {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public static void answer(String adUnit, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnit == null ? null : adUnit.trim())) {
                failed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit is blank"));
            } else {
                loaded.run();
            }
        });
    }

    public static <AdT> void answer(String adUnit, AdT ad, AdLoadCallback<AdT> callback) {
        answer(adUnit, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }
}
