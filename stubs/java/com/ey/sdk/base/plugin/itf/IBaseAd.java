/*
 * Stand-in for the ad platform's plug-in type: what the host hands a plug-in first.
 */
package com.ey.sdk.base.plugin.itf;

import android.content.Context;

import com.ey.sdk.base.model.EasyParams;

public interface IBaseAd {
    void init(Context context, EasyParams params);
}
