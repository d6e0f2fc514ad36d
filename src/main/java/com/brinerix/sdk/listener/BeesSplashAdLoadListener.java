/*
 * Splash load result, carried as an AppOpenAd, or the error code and message.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.appopen.AppOpenAd;

/*
 * Splash 广告加载监听
 */
public interface BeesSplashAdLoadListener {
    void onAdLoaded(AppOpenAd ad);

    void onAdFailedToLoad(int code, String message);
}
