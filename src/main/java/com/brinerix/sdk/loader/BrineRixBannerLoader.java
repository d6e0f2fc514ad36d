/*
 * Builds and loads banner ads on a Google Ad Manager view. Every request goes through
 * AdRequestDispatcher, which receives the ad unit, optional extra parameters, the built request
 * and a callback that performs the actual load. Both configuring loadAd variants reset a view that
 * already has a unit, then set size, unit and listener before dispatching. The fixed-size variant
 * sends no extra parameters; the sized variant sends width, height and type code 1. The
 * BeesBannerAdLoadListener overload wraps its listener in BannerListenerAdapter first.
 */
package com.brinerix.sdk.loader;

import android.content.Context;
import android.view.View;

import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.HashMap;
import java.util.Locale;

/**
 * Wraps the AdManagerAdView created in the constructor. A view takes its size and unit only once,
 * so a further loadAd call destroys it and puts a new view in its place; getView() gives the
 * current one.
 */
public class BrineRixBannerLoader {

    public AdManagerAdView adView;

    public BrineRixBannerLoader(Context context) {
        this.adView = new AdManagerAdView(context);
    }

    public void loadAd(String adUnit, AdListener adListener) {
        // A non-null unit id marks a view that was set up before. The replacement takes the old
        // view's context, which is read before the field is reassigned.
        if (adView.getAdUnitId() != null) {
            adView.destroy();
            adView = new AdManagerAdView(adView.getContext());
        }
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnit);
        adView.setAdListener(adListener);

        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The dispatcher decides when the lambda runs, and loadRequest reads the adView field at
        // that moment, not when the request was built.
        AdRequestDispatcher.dispatch(adUnit, null, adRequest, () -> loadRequest(adRequest));
    }

    public final void loadRequest(AdManagerAdRequest request) {
        adView.loadAd(request);
    }

    public void loadAd(String adUnit, AdSize adSize, BeesBannerAdLoadListener adLoadListener) {
        loadAd(adUnit, adSize, new BannerListenerAdapter(this, adLoadListener));
    }

    public void loadAd(String adUnit, AdSize adSize, AdListener adListener) {
        if (adView.getAdUnitId() != null) {
            adView.destroy();
            adView = new AdManagerAdView(adView.getContext());
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnit);
        adView.setAdListener(adListener);

        BeesLog.d("Banner", String.format(Locale.US, "Ad request width: %s height: %s", adSize.getWidth(), adSize.getHeight()));
        BeesLog.d("Banner", "Loading...");
        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        HashMap<String, Object> adExtraParams = new HashMap<>();
        // The type codes sent by these loaders are 1 here, 2 for splash, 3 for interstitial, 4 for
        // rewarded and 5 for native.
        adExtraParams.put("ad_width", adSize.getWidth());
        adExtraParams.put("ad_height", adSize.getHeight());
        adExtraParams.put("ad_type", 1);

        AdRequestDispatcher.dispatch(adUnit, adExtraParams, adRequest, () -> loadSizedRequest(adRequest));
    }

    public final void loadSizedRequest(AdManagerAdRequest request) {
        adView.loadAd(request);
    }

    public void destroy() {
        adView.destroy();
    }

    public View getView() {
        BeesLog.d("Banner", "Get Banner View");
        return this.adView;
    }
}
