/*
 * Interstitial load result: the loaded AdManagerInterstitialAd, or the error's code and message
 * taken from LoadAdError.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/*
 * Interstitial 广告加载监听
 */
public interface BeesInterstitialAdLoadListener {
    void onAdLoaded(AdManagerInterstitialAd ad);

    void onAdFailedToLoad(int code, String message);
}
