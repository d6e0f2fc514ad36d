/*
 * Loads Ad Manager interstitial ads in two steps. loadAd builds an empty request and extra
 * parameters holding type code 3 and the screen size in dp from the context's configuration, then
 * hands them to AdRequestDispatcher with a callback. When the dispatcher runs that callback,
 * loadInterstitial logs and starts AdManagerInterstitialAd.load with the same request. The
 * listener overload first adapts a BeesInterstitialAdLoadListener through
 * InterstitialListenerAdapter.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.HashMap;

public class BrineRixInterstitialLoader {

    public void loadAd(
            Context context,
            String adUnit,
            BeesInterstitialAdLoadListener loadCallback) {
        loadAd(context, adUnit, new InterstitialListenerAdapter(loadCallback));
    }

    public final void loadInterstitial(
            Context context,
            String adUnit,
            AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback loadCallback) {
        BeesLog.d("Interstitial", "Loading...");
        AdManagerInterstitialAd.load(context, adUnit, request, loadCallback);
    }

    public void loadAd(
            Context context,
            String adUnit,
            AdManagerInterstitialAdLoadCallback loadCallback) {
        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        HashMap<String, Object> adExtraParams = new HashMap<>();
        adExtraParams.put("ad_type", 3);
        // The values are in dp for the current configuration, so width and height swap when the
        // device rotates.
        adExtraParams.put("ad_width", context.getResources().getConfiguration().screenWidthDp);
        adExtraParams.put("ad_height", context.getResources().getConfiguration().screenHeightDp);

        AdRequestDispatcher.dispatch(
                adUnit,
                adExtraParams,
                adRequest,
                () -> loadInterstitial(context, adUnit, adRequest, loadCallback));
    }
}
