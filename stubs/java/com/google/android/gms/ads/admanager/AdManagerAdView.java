/*
 * Stand-in for Google Ad Manager's banner view: a plain FrameLayout that takes its size and ad unit
 * once each, as the real view does, and answers loadAd on the main looper, onAdLoaded for a
 * non-blank ad unit and onAdFailedToLoad for a blank one.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on the ad view");
        }
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on the ad view");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        AdListener listener = adListener;
        // A missing listener throws NullPointerException here, unlike the real view. An unset ad
        // size is not refused either, though the real view throws IllegalStateException for it.
        AdLoadCallback.answer(adUnitId, listener::onAdLoaded, listener::onAdFailedToLoad);
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
