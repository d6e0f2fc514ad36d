/*
 * Receives a native ad by two routes: the ad arrives through OnNativeAdLoadedListener, while
 * failures come through AdListener. AdListener's own onAdLoaded is not overridden, so only
 * onNativeAdLoaded reports success.
 */
package com.brinerix.sdk.loader;

import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/*
 * 同时接收 Native 广告与 AdListener 事件，转给 Bees 监听
 */
public class NativeListenerAdapter extends AdListener implements NativeAd.OnNativeAdLoadedListener {
    public final BeesNativeAdListener listener;

    public NativeListenerAdapter(BeesNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
