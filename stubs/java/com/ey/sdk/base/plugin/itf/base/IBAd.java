/*
 * Stand-in for the ad platform's ad SDK plug-in: started once, then hands out a plug-in per ad type.
 */
package com.ey.sdk.base.plugin.itf.base;

import com.ey.sdk.base.listener.IAdInitListener;
import com.ey.sdk.base.model.AdInstType;
import com.ey.sdk.base.plugin.itf.IBaseAd;

public abstract class IBAd implements IBaseAd {

    public abstract void setInitListener(IAdInitListener callback);

    public abstract IBaseAd getAdPlugin(AdInstType type);
}
