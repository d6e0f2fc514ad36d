/*
 * Stand-in for the ad platform's plug-in of one ad type, as the host drives it.
 */
package com.ey.sdk.base.plugin.itf.base;

import android.view.View;

import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.plugin.itf.IBaseAd;

public abstract class IBBAd implements IBaseAd {

    public abstract void setAdListener(ITargetListener listener);

    public abstract void load(String adPosId);

    public abstract void show();

    public abstract void hide();

    public abstract boolean isReady();

    public abstract double getRevenue();

    public abstract AdEvent getAdInfo();

    public View getContainer() {
        return null;
    }
}
