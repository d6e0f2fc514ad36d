/*
 * Rewarded load result: the loaded RewardedAd, or the code and message taken from LoadAdError.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.rewarded.RewardedAd;

/*
 * Rewarded 广告加载监听
 */
public interface BeesRewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(int code, String message);
}
