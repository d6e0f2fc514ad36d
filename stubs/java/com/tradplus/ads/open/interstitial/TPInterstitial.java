/*
 * Stand-in for TradPlus's interstitial: loads as TradPlusSdk.answerLoad answers; a show of a
 * ready ad goes impression, then close, on the main looper.
 */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;

public class TPInterstitial {
    private final String unitId;
    private InterstitialAdListener listener;
    private TPAdInfo adInfo;
    private boolean destroyed;

    public TPInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TradPlusSdk.answerLoad(unitId, info -> {
            if (!destroyed) {
                adInfo = info;
                listener.onAdLoaded(info);
            }
        }, error -> {
            if (!destroyed) {
                listener.onAdFailed(error);
            }
        });
    }

    public boolean isReady() {
        return adInfo != null;
    }

    /**
     * This stub ignores activity and sceneId and displays nothing, unlike TradPlus, which shows
     * the ad full screen over that activity.
     */
    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = adInfo;
        adInfo = null;
        TradPlusSdk.post(() -> {
            listener.onAdImpression(info);
            listener.onAdClosed(info);
        });
    }

    public void onDestroy() {
        destroyed = true;
        adInfo = null;
    }
}
