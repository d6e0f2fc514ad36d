/*
 * Stand-in for Google Ad Manager's AdManagerInterstitialAd: load answers on the main looper with an ad for a
 * non-blank ad unit, or a LoadAdError for a blank one.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;

public class AdManagerInterstitialAd {
    private final String adUnitId;

    private AdManagerInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        // Ignores the request; only a blank unit fails, unlike real network loads.
        AdLoadCallback.answer(adUnitId, new AdManagerInterstitialAd(adUnitId), callback);
    }
}
