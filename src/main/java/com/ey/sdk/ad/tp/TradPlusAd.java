/*
 * Starts the TradPlus SDK with the "trad_plus_id" parameter and reports success to the host's init
 * listener. It also acts as the factory that maps each host ad type to its TradPlus wrapper.
 * setInitListener must be called before the SDK reports success.
 */
package com.ey.sdk.ad.tp;

import android.content.Context;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.listener.IAdInitListener;
import com.ey.sdk.base.model.AdInstType;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.IBaseAd;
import com.ey.sdk.base.plugin.itf.base.IBAd;
import com.tradplus.ads.open.TradPlusSdk;

public class TradPlusAd extends IBAd {

    String tradPlusId;
    private IAdInitListener adInitListener;

    @Override
    public void init(Context context, EasyParams params) {
        // When the key is missing, a warning is logged and initialization still goes ahead with a
        // null id.
        if (params.contains("trad_plus_id")) {
            tradPlusId = params.getString("trad_plus_id");
        } else {
            Log.w("trad_plus_id is null");
        }
        Log.d("tradPlus =========================== appid:" + tradPlusId);
        // The success listener is registered before initSdk, and it calls adInitListener without a
        // null check.
        TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                Log.d("TradPlusSdkInit:success ");
                adInitListener.onResult(true);
            }
        });
        TradPlusSdk.initSdk(context, tradPlusId);
    }

    @Override
    public void setInitListener(IAdInitListener callback) {
        adInitListener = callback;
    }

    @Override
    public IBaseAd getAdPlugin(AdInstType type) {
        // NativeInters and Native share NativeAd; Video maps to the rewarded wrapper and
        // IntersVideo to the interstitial wrapper.
        switch (type) {
            case Video:
                return new RewardAd();
            case IntersVideo:
                return new InterstitialAd();
            case Banner:
                return new BannerAd();
            case NativeInters:
            case Native:
                return new NativeAd();
        }
        // Any type not listed above has no TradPlus plugin and gets null.
        return null;
    }
}
