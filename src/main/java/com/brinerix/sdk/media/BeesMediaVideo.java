/*
 * Fronts a video ad service held in a MediaVideoHolder, which is created from the context, ad unit
 * and init parameters. Each playback and query method reads holder.service and does nothing, or
 * returns false, while it is null. destroy tears the service down and clears it, so later calls
 * become no-ops. Load results go to a MediaVideoLoadCallback given the holder. setAdListener
 * stores its listener on that same holder, not on the service.
 */
package com.brinerix.sdk.media;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.service.IMediaVideoService;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

public class BeesMediaVideo {

    public final MediaVideoHolder holder;

    public BeesMediaVideo(
            Context context,
            String adUnit,
            Map<String, Object> initParams) {
        this.holder = new MediaVideoHolder(context, adUnit, initParams);
    }

    public void loadAd(
            ViewGroup adViewGroup,
            Object dspParams) {
        IMediaVideoService service = holder.service;
        if (service != null) {
            // A new callback is created for each load, and each one shares the same holder.
            service.load(adViewGroup, dspParams, new MediaVideoLoadCallback(holder));
        }
    }

    public void setAdListener(BeesVideoAdListener adListener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (adListener != null) {
            holder.adListener = adListener;
        }
    }

    public void setAdEventListener(BeesVideoAdEventListener adEventListener) {
        // A null event listener is ignored. Otherwise it goes straight to the service, so it is
        // lost if set while no service exists.
        if (adEventListener != null) {
            IMediaVideoService service = holder.service;
            if (service != null) {
                service.setAdEventListener(adEventListener);
            }
        }
    }

    public void start() {
        IMediaVideoService service = holder.service;
        if (service != null) {
            service.adStart();
        }
    }

    public void pause() {
        IMediaVideoService service = holder.service;
        if (service != null) {
            service.adPause();
        }
    }

    public void resume() {
        IMediaVideoService service = holder.service;
        if (service != null) {
            service.adResume();
        }
    }

    public boolean isReady() {
        IMediaVideoService service = holder.service;
        return service == null ? false : service.isAdReady();
    }

    public void destroy() {
        IMediaVideoService service = holder.service;
        if (service != null) {
            service.destroy();
        }
        // Cleared even when the service was already null, so destroy can be called more than once.
        holder.service = null;
    }
}
