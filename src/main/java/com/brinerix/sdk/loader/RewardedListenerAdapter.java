/*
 * Forwards the rewarded load callback to BeesRewardedAdLoadListener, passing the RewardedAd
 * through and reducing a LoadAdError to its code and message.
 */
package com.brinerix.sdk.loader;

import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/*
 * 把 Rewarded 的加载回调转给 Bees 监听
 */
public class RewardedListenerAdapter extends RewardedAdLoadCallback {
    public final BeesRewardedAdLoadListener listener;

    public RewardedListenerAdapter(BeesRewardedAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
