/*
 * Stand-in for the TradPlus SDK, which no registry here serves. Init succeeds on the main looper
 * for a non-blank app id. The host or a test sets the ad info that a unit fills with
 * (setAdInfo, the stand-in's own); answerLoad is the stand-in's load: on the main looper, that
 * info for a non-blank unit id and a TPAdError for a blank one.
 */
package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class TradPlusSdk {
    private static final Map<String, TPAdInfo> adInfos = new ConcurrentHashMap<>();
    private static TradPlusInitListener initListener;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        TradPlusInitListener listener = initListener;
        post(() -> {
            if (!isBlank(appId) && listener != null) {
                listener.onInitSuccess();
            }
        });
    }

    public static void setAdInfo(String unitId, TPAdInfo info) {
        adInfos.put(unitId, info);
    }

    public static void answerLoad(String unitId, Consumer<TPAdInfo> loaded, Consumer<TPAdError> failed) {
        post(() -> {
            if (isBlank(unitId)) {
                failed.accept(new TPAdError("The ad unit id is blank"));
                return;
            }
            TPAdInfo info = adInfos.get(unitId);
            if (info == null) {
                info = new TPAdInfo();
                info.tpAdUnitId = unitId;
            }
            loaded.accept(info);
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean isBlank(String value) {
        return TextUtils.isEmpty(value == null ? null : value.trim());
    }
}
