/*
 * Adapts a TradPlus TPInterstitial to the IBBAd plugin interface. load reuses the current
 * interstitial while the position id is unchanged; otherwise it destroys it and builds a new one
 * with a fresh listener. That listener keeps the loading flag, the latest TPAdInfo and revenue,
 * and reports ready, show, click, revenue, failure and close to the ITargetListener. Readiness
 * comes from the TradPlus object itself, and show presents the ad only when that object reports
 * ready.
 */
package com.ey.sdk.ad.tp;

import android.app.Activity;
import android.content.Context;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.base.IBBAd;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.Objects;

public class InterstitialAd extends IBBAd {
    private boolean loading = false;
    private TPAdInfo adInfo;
    private Context mContext;
    private ITargetListener adHookListener;
    private EasyParams pluginParams;
    private TPInterstitial interstitialAd;
    private String adPosId;
    private String lastId;
    private double revenue = 0.0;


    @Override
    public void init(Context context, EasyParams pluginParams) {
        this.mContext = context;
        this.pluginParams = pluginParams;
    }

    @Override
    public void setAdListener(ITargetListener adHookListener) {
        this.adHookListener = adHookListener;
    }

    @Override
    public void show() {
        // Call load first, since interstitialAd is created only there. The context is cast to
        // Activity, so init must receive one.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd((Activity) mContext, null);
        }

    }

    @Override
    public void load(String adPosId) {

        // A load while one is pending is dropped before the id is stored, so a different id passed
        // at that time is not used.
        if (loading) {
            Log.w("InterstitialAd is already loading. ignored");
            return;
        }

        this.adPosId = adPosId;
        Log.d("InterstitialAd load begin. tradplus posId:" + this.adPosId);
        loading = true;
        // lastId records the id the current object was built for, and Objects.equals tolerates a
        // null id. Switching from id A to B destroys A's interstitial before creating B's.
        if (interstitialAd == null || !Objects.equals(lastId, this.adPosId)) {
            lastId = this.adPosId;
            if (interstitialAd != null) {
                interstitialAd.onDestroy();
                interstitialAd = null;
            }

            interstitialAd = new TPInterstitial(mContext, this.adPosId);
            interstitialAd.setAutoLoadCallback(true);
            //set callback
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo info) {
                    //Interstitial 广告加载成功
                    loading = false;
                    // A zero ecpm becomes 0.001, so 0 gives 0.001 and 1.8 stays 1.8. Unlike
                    // getAdInfo, this keeps the per-thousand figure.
                    revenue = Double.parseDouble(info.ecpm);
                    if (revenue == 0) {
                        revenue = 0.001;
                    }

                    adInfo = info;
                    if (adHookListener != null) {
                        adHookListener.onAdReady();
                    }
                }

                @Override
                public void onAdClicked(TPAdInfo info) {
                    //Interstitial 广告被点击
                    adInfo = info;
                    if (adHookListener != null) {
                        adHookListener.onAdClick();
                    }
                }

                @Override
                public void onAdImpression(TPAdInfo info) {
                    //Interstitial 广告展示成功
                    adInfo = info;
                    // An impression sends onAdRevenue first and then onAdShow.
                    if (adHookListener != null) {
                        adHookListener.onAdRevenue();
                    }
                    if (adHookListener != null) {
                        adHookListener.onAdShow();
                    }
                }

                @Override
                public void onAdFailed(TPAdError tpAdError) {
                    //Interstitial 广告加载失败
                    loading = false;
                    // Failure, close and video error all reset revenue to 0.0. getRevenue is
                    // therefore non-zero only from a successful load until the ad closes or fails.
                    revenue = 0.0;
                    if (adHookListener != null) {
                        adHookListener.onAdFailed("InterstitialAd ad is load fail msg : " + tpAdError.getErrorMsg());
                    }

                }

                @Override
                public void onAdClosed(TPAdInfo info) {
                    //Interstitial 广告被关闭
                    revenue = 0.0;
                    adInfo = info;
                    if (adHookListener != null) {
                        adHookListener.onAdClose();
                    }
                }

                // A playback error goes through the same onAdFailed hook as a load failure, told
                // apart only by its message. It leaves the loading flag untouched.
                @Override
                public void onAdVideoError(TPAdInfo info, TPAdError tpAdError) {
                    //Interstitial 广告视频播放失败
                    revenue = 0.0;
                    if (adHookListener != null) {
                        adHookListener.onAdFailed("InterstitialAd ad is display fail msg : " + tpAdError.getErrorMsg());
                    }
                }

                // Video start and end are not forwarded to the hook.
                @Override
                public void onAdVideoStart(TPAdInfo info) {
                    //Interstitial 视频开始播放
                }

                @Override
                public void onAdVideoEnd(TPAdInfo info) {
                    //Interstitial 视频播放结束
                }
            });

        }
        // Cleared before every request, so getAdInfo returns null until a callback brings new
        // info.
        adInfo = null;
        interstitialAd.loadAd();
    }


    @Override
    public boolean isReady() {
        // Returns false before the first load, when no interstitial exists yet.
        if (interstitialAd != null && interstitialAd.isReady()) {
            return true;
        }
        return false;
    }


    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public AdEvent getAdInfo() {
        if (adInfo != null) {
            AdEvent adEvent = new AdEvent();
            adEvent.plugName = "tradplus";
            adEvent.adChannel = adInfo.adSourceName;
            // Dividing the per-thousand ecpm by 1000 gives revenue per impression: 3.0 becomes
            // 0.003. A zero ecpm stays 0 here, unlike the 0.001 floor in onAdLoaded.
            adEvent.revenue = Double.parseDouble(adInfo.ecpm) / 1000;
            adEvent.adIdea = adInfo.tpAdUnitId;
            adEvent.adChannelIdeaPos = adInfo.adSourceId;
            adEvent.displayName = adInfo.rewardName;
            adEvent.success = true;
            return adEvent;
        } else {
            return null;
        }
    }

    @Override
    public void hide() {

    }
}
