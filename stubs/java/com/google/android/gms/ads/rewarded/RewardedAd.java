/*
 * Stand-in for Google Ad Manager's RewardedAd: load answers on the main looper with an ad for a
 * non-blank ad unit, or a LoadAdError for a blank one.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class RewardedAd {
    private final String adUnitId;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, RewardedAdLoadCallback callback) {
        // Ignores the request; only a blank unit fails, unlike real network loads.
        AdLoadCallback.answer(adUnitId, new RewardedAd(adUnitId), callback);
    }
}
