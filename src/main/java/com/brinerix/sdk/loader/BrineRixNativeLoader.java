/*
 * Loads native ads through an AdLoader whose native-ad and general listener callbacks both go to
 * one NativeListenerAdapter around the caller's listener. The request carries one fixed custom
 * targeting entry and default NativeAdOptions. Extra parameters with type code 5 and no size go to
 * AdRequestDispatcher, which later runs loadNative to start the load.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;

public class BrineRixNativeLoader {

    public void loadAd(
            Context context,
            String adUnitId,
            BeesNativeAdListener listener) {
        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adRequest.getCustomTargeting().putString("adstag_bid", "8xhGHD6L");

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        AdLoader.Builder adBuilder = new AdLoader.Builder(context, adUnitId);
        NativeListenerAdapter listenerAdapter = new NativeListenerAdapter(listener);

        AdLoader adLoader = adBuilder
                .forNativeAd(listenerAdapter)
                .withAdListener(listenerAdapter)
                .withNativeAdOptions(adOptions)
                .build();

        HashMap<String, Object> adExtraParams = new HashMap<>();
        adExtraParams.put("ad_type", 5);

        // The AdLoader is fully built before dispatch, so the lambda captures a ready loader and
        // the request with its targeting already set.
        AdRequestDispatcher.dispatch(adUnitId, adExtraParams, adRequest, () -> loadNative(adLoader, adRequest));
    }

    public final void loadNative(
            AdLoader adLoader,
            AdManagerAdRequest request) {
        BeesLog.d("Native", "Loading...");
        adLoader.loadAd(request);
    }
}
