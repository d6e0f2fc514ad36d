/*
 * Wraps a TradPlus rewarded video for the host SDK's IBBAd contract. load reuses one TPReward
 * while the ad id stays the same and rebuilds it when the id changes. The TPReward's listener
 * forwards load, click, impression, reward, close and failure events to the host listener.
 * Readiness and display are left to the SDK, revenue holds the last loaded eCPM, and getAdInfo
 * reports the last adInfo the callbacks saw. load must run before show, since show calls
 * rewardedAd without a null check.
 */
package com.ey.sdk.ad.tp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.base.IBBAd;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

public class RewardAd extends IBBAd {
    private ITargetListener adHookListener;
    private EasyParams pluginParams;
    private TPAdInfo adInfo;
    private String adPosId;
    private Context mContext;
    /**
     * The ad id the current TPReward was built for; load compares against it to decide whether to
     * rebuild.
     */
    private String lastId;
    //当前加载状态
    private boolean loading = false;
    private double revenue = 0;
    private TPReward rewardedAd;


    @Override
    public void init(Context context, EasyParams params) {
        mContext = context;
        pluginParams = params;
    }

    @Override
    public void setAdListener(ITargetListener callback) {
        adHookListener = callback;
    }


    @Override
    public void show() {
        // Shows only when the SDK reports a cached ad; otherwise the call does nothing and reports
        // nothing to the listener.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd((Activity) mContext, null);
        }
    }

    @Override
    public void load(String adId) {
        // Only an in-flight load is refused; an ad that is already loaded can be loaded again.
        if (loading) {
            Log.w("RewardAd is already loading. ignored");
            return;
        }
        adPosId = adId;
        Log.d("RewardAd load begin. tradplus posId:" + adPosId);
        loading = true;

        // The instance is kept for repeated loads of the same id. Loading "a" and then "b"
        // destroys the "a" instance and builds a new one for "b".
        if (rewardedAd == null || !TextUtils.equals(lastId, adPosId)) {
            lastId = adPosId;
            if (rewardedAd != null) {
                rewardedAd.onDestroy();
                rewardedAd = null;
            }
            //Video
            rewardedAd = new TPReward(mContext, adPosId);
            rewardedAd.setAutoLoadCallback(true);
            rewardedAd.setAdListener(new RewardAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    loading = false;
                    // The same floor as the native ad applies: a zero eCPM becomes 0.001, so a
                    // loaded ad never reports zero revenue.
                    revenue = Double.parseDouble(tpAdInfo.ecpm);
                    if (revenue == 0) {
                        revenue = 0.001;
                    }
                    adInfo = tpAdInfo;
                    if (adHookListener != null) {
                        adHookListener.onAdReady();
                    }
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    adInfo = tpAdInfo;
                    if (adHookListener != null) {
                        adHookListener.onAdClick();
                    }
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    adInfo = tpAdInfo;
                    if (adHookListener != null) {
                        adHookListener.onAdRevenue();
                    }
                    if (adHookListener != null) {
                        adHookListener.onAdShow();
                    }
                }

                @Override
                public void onAdFailed(TPAdError tpAdError) {
                    loading = false;
                    // A load failure clears loading and zeroes revenue, so the next load is
                    // accepted.
                    revenue = 0;
                    if (adHookListener != null) {
                        adHookListener.onAdFailed("RewardAd ad is load fail msg : " + tpAdError.getErrorMsg());
                    }
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    // Closing zeroes revenue so the shown ad is not counted again.
                    revenue = 0;
                    adInfo = tpAdInfo;
                    if (adHookListener != null) {
                        adHookListener.onAdClose();
                    }
                }

                @Override
                public void onAdReward(TPAdInfo tpAdInfo) {
                    adInfo = tpAdInfo;
                    if (adHookListener != null) {
                        adHookListener.onAdReward();
                    }
                }

                @Override
                public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    // A playback error is reported as a failure and zeroes revenue, but it does
                    // not change the loading flag.
                    revenue = 0;
                    if (adHookListener != null) {
                        adHookListener.onAdFailed("RewardAd ad is display fail msg : " + tpAdError.getErrorMsg());
                    }
                }

                @Override
                public void onAdVideoStart(TPAdInfo tpAdInfo) {
                }

                @Override
                public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                }
            });
        }
        // adInfo is cleared on each load, so getAdInfo returns null until the next callback sets
        // it.
        adInfo = null;
        rewardedAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // Readiness comes only from the SDK; there is no local ready flag here.
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void hide() {
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public AdEvent getAdInfo() {
        // Returns null when no callback has set adInfo since the last load. Otherwise revenue is
        // the eCPM divided by 1000.
        AdEvent adEvent = null;
        if (adInfo != null) {
            adEvent = new AdEvent();
            adEvent.plugName = "tradplus";
            adEvent.adChannel = adInfo.adSourceName;
            adEvent.revenue = Double.parseDouble(adInfo.ecpm) / 1000;
            adEvent.adIdea = adInfo.tpAdUnitId;
            adEvent.adChannelIdeaPos = adInfo.adSourceId;
            adEvent.displayName = adInfo.rewardName;
            adEvent.success = true;
        }
        return adEvent;
    }


}
