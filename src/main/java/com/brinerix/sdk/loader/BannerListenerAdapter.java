/*
 * Bridges the banner AdListener to BeesBannerAdLoadListener. Its onAdLoaded carries no view, so
 * the loader's view is fetched at the moment the ad loads.
 */
package com.brinerix.sdk.loader;

import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/*
 * 把 Banner 的 AdListener 事件转给 Bees 监听，加载成功时交出 loader 的 View
 */
public class BannerListenerAdapter extends AdListener {
    public final BrineRixBannerLoader loader;
    public final BeesBannerAdLoadListener listener;

    public BannerListenerAdapter(BrineRixBannerLoader loader, BeesBannerAdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(loader.getView());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // LoadAdError is reduced to its code and message; its domain and cause are not passed on.
        listener.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
