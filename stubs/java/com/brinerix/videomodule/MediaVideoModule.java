/*
 * Stand-in for the video module that implements IMediaVideoService, which is outside code that
 * can't be had here. It is registered in META-INF/services so that ModuleManager finds it. load
 * puts a plain placeholder view into the ViewGroup and answers on the main looper (a failure for a
 * blank ad unit); adStart, adPause and adResume raise the matching events; destroy removes the view.
 */
package com.brinerix.videomodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.service.IMediaVideoService;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

public class MediaVideoModule implements IMediaVideoService {
    private String adUnit;
    private BeesVideoAdEventListener eventListener;
    private View videoView;
    private boolean ready;

    @Override
    public void init(Context context, String adUnit, Map<String, Object> initParams) {
        this.adUnit = adUnit;
        this.eventListener = null;
        this.ready = false;
    }

    @Override
    public void load(ViewGroup adViewGroup, Object dspParams, BeesVideoAdListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnit == null ? null : adUnit.trim())) {
                callback.onAdFailed("The video ad unit is blank");
                return;
            }
            videoView = new View(adViewGroup.getContext());
            videoView.setBackgroundColor(Color.DKGRAY);
            adViewGroup.addView(videoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ready = true;
            callback.onAdLoaded();
        });
    }

    @Override
    public void setAdEventListener(BeesVideoAdEventListener adEventListener) {
        this.eventListener = adEventListener;
    }

    @Override
    public void adStart() {
        if (ready && eventListener != null) {
            eventListener.onAdStarted();
        }
    }

    @Override
    public void adPause() {
        if (ready && eventListener != null) {
            eventListener.onAdPaused();
        }
    }

    @Override
    public void adResume() {
        if (ready && eventListener != null) {
            eventListener.onAdResumed();
        }
    }

    @Override
    public boolean isAdReady() {
        return ready;
    }

    @Override
    public void destroy() {
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView = null;
        ready = false;
    }
}
