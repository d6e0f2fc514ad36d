/*
 * Loads rewarded ads in two steps. loadAd builds an empty Ad Manager request and extra parameters
 * holding type code 4 and the screen width and height in dp, then passes both to
 * AdRequestDispatcher with a callback. When the dispatcher runs that callback, loadRewarded logs
 * and calls RewardedAd.load with the same request. The listener overload first wraps a
 * BeesRewardedAdLoadListener in RewardedListenerAdapter.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;

public class BrineRixRewardedLoader {

    public void loadAd(
            Context context,
            String adUnit,
            BeesRewardedAdLoadListener loadCallback) {
        loadAd(context, adUnit, new RewardedListenerAdapter(loadCallback));
    }

    public final void loadRewarded(
            Context context,
            String adUnit,
            AdManagerAdRequest request,
            RewardedAdLoadCallback loadCallback) {
        BeesLog.d("Rewarded", "Loading...");
        RewardedAd.load(context, adUnit, request, loadCallback);
    }

    public void loadAd(
            Context context,
            String adUnit,
            RewardedAdLoadCallback loadCallback) {
        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        HashMap<String, Object> adExtraParams = new HashMap<>();
        adExtraParams.put("ad_type", 4);
        adExtraParams.put("ad_width", context.getResources().getConfiguration().screenWidthDp);
        adExtraParams.put("ad_height", context.getResources().getConfiguration().screenHeightDp);

        // The lambda keeps the context, unit and callback alive until the dispatcher runs it.
        AdRequestDispatcher.dispatch(
                adUnit,
                adExtraParams,
                adRequest,
                () -> loadRewarded(context, adUnit, adRequest, loadCallback));
    }
}
