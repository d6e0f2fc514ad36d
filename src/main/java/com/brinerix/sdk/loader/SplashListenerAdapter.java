/*
 * Forwards the app-open load callback, used here for splash ads, to BeesSplashAdLoadListener,
 * reducing a LoadAdError to its code and message.
 */
package com.brinerix.sdk.loader;

import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/*
 * 把 Splash 的加载回调转给 Bees 监听
 */
public class SplashListenerAdapter extends AppOpenAd.AppOpenAdLoadCallback {
    public final BeesSplashAdLoadListener listener;

    public SplashListenerAdapter(BeesSplashAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
