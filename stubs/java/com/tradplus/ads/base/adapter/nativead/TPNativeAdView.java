/*
 * Stand-in for TradPlus's native ad material: title, text, call to action and a main image.
 */
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TPNativeAdView {
    private final String title;
    private final String subTitle;
    private final String callToAction;
    private final Drawable mainImage;

    public TPNativeAdView(String title, String subTitle, String callToAction, Drawable mainImage) {
        this.title = title;
        this.subTitle = subTitle;
        this.callToAction = callToAction;
        this.mainImage = mainImage;
    }

    /**
     * Fixed null in this stub, unlike TradPlus, where these getters return whatever the network
     * adapter filled in.
     */
    public View getMediaView() {
        return null;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public String getMainImageUrl() {
        return null;
    }

    public Drawable getIconImage() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getIconView() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }
}
