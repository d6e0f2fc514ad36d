/*
 * Banner load result: the ad View on success, or the load error's code and message.
 */
package com.brinerix.sdk.listener;

import android.view.View;

/*
 * Banner 广告加载监听
 */
public interface BeesBannerAdLoadListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int code, String message);
}
