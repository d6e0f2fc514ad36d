/*
 * Stand-in for TradPlus's banner view: loads as TradPlusSdk.answerLoad answers, shows a plain
 * solid placeholder and reports its impression once attached to a window.
 */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private TPAdInfo adInfo;

    public TPBanner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
        setOnClickListener(v -> {
            if (adInfo != null) {
                listener.onAdClicked(adInfo);
            }
        });
    }

    /**
     * The flag is ignored in this stub, unlike TradPlus, where true makes onAdLoaded fire again on
     * each automatic reload.
     */
    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String unitId) {
        TradPlusSdk.answerLoad(unitId, info -> {
            adInfo = info;
            listener.onAdLoaded(info);
        }, listener::onAdLoadFailed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TPAdInfo info = adInfo;
        if (info != null) {
            TradPlusSdk.post(() -> listener.onAdImpression(info));
        }
    }
}
