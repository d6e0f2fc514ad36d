/*
 * Loads app-open ads for a splash screen in two steps. loadAd builds an empty request and extra
 * parameters with type code 2 plus the screen size in dp, then passes both to AdRequestDispatcher
 * with a callback. When the dispatcher runs that callback, loadSplash logs and calls
 * AppOpenAd.load. The listener overload adapts a BeesSplashAdLoadListener through
 * SplashListenerAdapter first.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

public class BrineRixSplashLoader {

    public void loadAd(
            Context context,
            String adUnit,
            BeesSplashAdLoadListener loadCallback) {
        loadAd(context, adUnit, new SplashListenerAdapter(loadCallback));
    }

    public final void loadSplash(
            Context context,
            String adUnit,
            AdManagerAdRequest request,
            AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        BeesLog.d("Splash", "Loading...");
        AppOpenAd.load(context, adUnit, request, loadCallback);
    }

    public void loadAd(
            Context context,
            String adUnit,
            AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        HashMap<String, Object> adExtraParams = new HashMap<>();
        adExtraParams.put("ad_type", 2);
        adExtraParams.put("ad_width", context.getResources().getConfiguration().screenWidthDp);
        adExtraParams.put("ad_height", context.getResources().getConfiguration().screenHeightDp);

        // The same request object built above is the one later passed to AppOpenAd.load.
        AdRequestDispatcher.dispatch(
                adUnit,
                adExtraParams,
                adRequest,
                () -> loadSplash(context, adUnit, adRequest, loadCallback));
    }
}
