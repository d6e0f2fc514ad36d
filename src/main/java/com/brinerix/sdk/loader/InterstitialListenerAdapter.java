/*
 * Forwards the interstitial load callback to BeesInterstitialAdLoadListener. The ad object passes
 * through unchanged on success, while a failure keeps only the code and message of LoadAdError.
 */
package com.brinerix.sdk.loader;

import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/*
 * 把 Interstitial 的加载回调转给 Bees 监听
 */
public class InterstitialListenerAdapter extends AdManagerInterstitialAdLoadCallback {
    public final BeesInterstitialAdLoadListener listener;

    public InterstitialListenerAdapter(BeesInterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
