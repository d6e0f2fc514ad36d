/*
 * Stand-in for TradPlus's native render: the plug-in builds the layout, and the views it
 * registers report a click.
 */
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public abstract class TPNativeAdRender {
    View.OnClickListener clickListener;

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView tpNativeAdView);

    public void setImageView(View view, boolean click) {
        register(view, click);
    }

    public void setIconView(View view, boolean click) {
        register(view, click);
    }

    public void setTitleView(View view, boolean click) {
        register(view, click);
    }

    public void setSubTitleView(View view, boolean click) {
        register(view, click);
    }

    public void setCallToActionView(View view, boolean click) {
        register(view, click);
    }

    private void register(View view, boolean click) {
        if (view != null && click) {
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
        }
    }
}
