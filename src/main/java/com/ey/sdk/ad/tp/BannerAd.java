/*
 * Adapts a TradPlus TPBanner to the IBBAd plugin interface. load creates the banner once with a
 * single listener that keeps the loading and ready flags, the latest TPAdInfo and a revenue
 * figure, then requests the position id. show attaches the loaded view to a container built on
 * first use at the top or bottom of the Activity, and hide tears that container down. Ready, show,
 * click, revenue, failure and close are reported to the ITargetListener.
 */
package com.ey.sdk.ad.tp;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.common.utils.AdUtils;
import com.ey.sdk.base.common.utils.ApkUtils;
import com.ey.sdk.base.control.UgAdControl;
import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.base.IBBAd;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;

public class BannerAd extends IBBAd {
    private ViewGroup bannerContainer;
    private ITargetListener adHookListener;
    private TPBanner adView;
    private boolean loading = false;
    private TPAdInfo adInfo;
    private Context mContext;
    private boolean ready = false;
    private String adPosId;
    /**
     * Set from init's banner_pos parameter. Only POS_TOP gives top gravity in getLayoutParams; any
     * other value docks the banner to the bottom.
     */
    private String banner_pos =  AdUtils.POS_BOTTOM;
    private double revenue = 0.0;


    @Override
    public void init(Context context, EasyParams pluginParams) {
        this.mContext = context;
        if(pluginParams.contains("banner_pos")){
            this.banner_pos =  pluginParams.getString("banner_pos");
        }
    }

    @Override
    public void setAdListener(ITargetListener adHookListener) {
        this.adHookListener = adHookListener;
    }

    @Override
    public void show() {
        Log.e("banner begin ==================== show");
        if (bannerContainer == null) {
            // The context is cast to Activity here, so init must have received an Activity for
            // show to work.
            bannerContainer = AdUtils.generateBannerViewContainer((Activity) mContext, this.banner_pos);
        }
        // If load never created a banner, show returns without adding a view or notifying the
        // hook.
        if (adView != null) {
            AdUtils.destroySelf(adView);
        } else {
            return;
        }
        bannerContainer.addView(adView, getLayoutParams());

        if (UgAdControl.getInstance().isBottomFlag()) {
            UgAdControl.getInstance().setBannerHideAndShow(false);
        }

        if (adHookListener != null) {
            adHookListener.onAdShow();
        }
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width;
        int height;
        // Landscape uses a fixed 400 by 50 dp box. Portrait spans the full screen width in pixels
        // with a 60 dp height, for example 1080 px wide by 60 dp high.
        if (ApkUtils.isLandscape(mContext)) {
            width = ApkUtils.dp2px(mContext, 400);
            height = ApkUtils.dp2px(mContext, 50);
        } else {
            width = dm.widthPixels;
            height = ApkUtils.dp2px(mContext, 60);
        }

        return new FrameLayout.LayoutParams(width, height, this.banner_pos.equals(AdUtils.POS_TOP) ? Gravity.TOP : Gravity.BOTTOM);
    }

    @Override
    public void load(String adPosId) {
        // A second load while one is pending is dropped before the id is stored, so a different
        // position id passed then is not used.
        if (loading) {
            Log.w("BannerAd is already loading. ignored");
            return;
        }
        this.adPosId = adPosId;

        Log.d("BannerAd load begin. tradplus posId:" + this.adPosId);
        loading = true;
        ready = false;
        // The TPBanner and its listener are created only once. Later loads reuse them and pass
        // only the new position id to loadAd.
        if (adView == null) {
            adView = new TPBanner(mContext);
            adView.setAutoLoadCallback(true);
            adView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo info) {
                    Log.i("BannerAd ========================== flash");
                    loading = false;
                    ready = true;
                    // ecpm arrives as text. A zero value becomes 0.001, so a loaded banner never
                    // reports zero through getRevenue.
                    revenue = Double.parseDouble(info.ecpm);
                    if (revenue == 0) {
                        revenue = 0.001;
                    }
                    adInfo = info;
                    // onAdReady fires only while no container exists, that is before the first
                    // show or after hide. Loads for a banner already on screen do not signal
                    // ready.
                    if (adHookListener != null && bannerContainer == null) {
                        adHookListener.onAdReady();
                    }
                }

                @Override
                public void onAdClicked(TPAdInfo info) {
                    //Banner 广告被点击
                    adInfo = info;
                    if (adHookListener != null) {
                        adHookListener.onAdClick();
                    }
                }

                @Override
                public void onAdImpression(TPAdInfo info) {
                    //Banner 广告展示成功
                    adInfo = info;
                    // An impression is reported as revenue only. onAdShow is sent from show
                    // instead.
                    if (adHookListener != null) {
                        adHookListener.onAdRevenue();
                    }
                }

                @Override
                public void onAdLoadFailed(TPAdError tpAdError) {
                    //Banner 广告加载失败
                    loading = false;
                    ready = false;
                    if (adHookListener != null) {
                        adHookListener.onAdFailed("BannerAd ad is load fail msg : " + tpAdError.getErrorMsg());
                    }

                }

                @Override
                public void onAdClosed(TPAdInfo info) {
                    //Banner 广告被关闭
                    adInfo = info;
                    // Closing clears ready but keeps the container; only hide removes it.
                    ready = false;
                    if (adHookListener != null) {
                        adHookListener.onAdClose();
                    }
                }

            });
        }
        // Cleared before each request, so getAdInfo returns null until a callback supplies new
        // info.
        adInfo = null;
        adView.loadAd(this.adPosId);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void hide() {
        // Acts only when a container exists, so calling hide twice sends onAdClose once.
        if (bannerContainer != null) {
            revenue = 0.0;
            ready = false;
            bannerContainer.removeAllViews();
            AdUtils.destroySelf(bannerContainer);
            bannerContainer = null;
            if (adHookListener != null) {
                adHookListener.onAdClose();
            }
        }

    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public AdEvent getAdInfo() {
        if (adInfo != null) {
            AdEvent adEvent = new AdEvent();
            adEvent.plugName = "tradplus";
            adEvent.adChannel = adInfo.adSourceName;
            // ecpm is per thousand impressions, so it is divided by 1000: an ecpm of 2.5 gives
            // 0.0025. getRevenue instead returns the undivided figure.
            adEvent.revenue = Double.parseDouble(adInfo.ecpm) / 1000;
            adEvent.adIdea = adInfo.tpAdUnitId;
            adEvent.adChannelIdeaPos = adInfo.adSourceId;
            adEvent.displayName = adInfo.rewardName;
            adEvent.success = true;
            return adEvent;
        } else {
            return null;
        }
    }

    @Override
    public View getContainer(){
        return this.bannerContainer;
    }

}
