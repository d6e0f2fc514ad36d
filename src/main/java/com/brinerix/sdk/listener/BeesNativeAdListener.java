/*
 * Native load result: the NativeAd, or the error code and message; NativeListenerAdapter calls
 * both.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.nativead.NativeAd;

/*
 * Native 广告加载监听
 */
public interface BeesNativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onAdFailedToLoad(int code, String message);
}
