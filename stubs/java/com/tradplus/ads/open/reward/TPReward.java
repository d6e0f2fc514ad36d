/*
 * Stand-in for TradPlus's rewarded video: loads as TradPlusSdk.answerLoad answers; a show of a
 * ready ad goes impression, reward, then close, on the main looper.
 */
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.Map;

public class TPReward {
    private final String unitId;
    private RewardAdListener listener;
    private TPAdInfo adInfo;
    private boolean destroyed;

    public TPReward(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(RewardAdListener listener) {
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

    public void showAd(Activity activity, Map<String, Object> customData) {
        TPAdInfo info = adInfo;
        adInfo = null;
        // Impression, reward and close fire at once with no playback; in TradPlus, reward and
        // close wait for the user to watch and close the video.
        TradPlusSdk.post(() -> {
            listener.onAdImpression(info);
            listener.onAdReward(info);
            listener.onAdClosed(info);
        });
    }

    public void onDestroy() {
        destroyed = true;
        adInfo = null;
    }
}
