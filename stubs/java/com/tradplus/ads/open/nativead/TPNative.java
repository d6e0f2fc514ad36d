/*
 * Stand-in for TradPlus's native ad: loads as TradPlusSdk.answerLoad answers; a show renders
 * through the given TPNativeAdRender into the container, then reports the impression.
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;

public class TPNative {
    private final String unitId;
    private NativeAdListener listener;
    private TPAdInfo adInfo;

    public TPNative(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TradPlusSdk.answerLoad(unitId, info -> {
            adInfo = info;
            listener.onAdLoaded(info, new TPBaseAd());
        }, listener::onAdLoadFailed);
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        if (adInfo == null) {
            listener.onAdShowFailed(new TPAdError("The native ad is not loaded"), null);
            return;
        }
        TPAdInfo info = adInfo;
        render.clickListener = v -> listener.onAdClicked(info);
        // The ad view gets a fixed title, subtitle, call to action and colour built from the
        // source name, whereas TradPlus fills these from the loaded creative.
        container.addView(render.renderAdView(new TPNativeAdView(info.adSourceName + " ad", "Sponsored by " + info.adSourceName,
                "Open", new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5)))));
        TradPlusSdk.post(() -> listener.onAdImpression(info));
    }
}
