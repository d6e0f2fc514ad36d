/*
 * Sits between the video service and the app's listener. It reads holder.adListener when a result
 * arrives rather than when loading starts, so a listener set after load still gets the result.
 * With no listener set, the result is dropped.
 */
package com.brinerix.sdk.media;

import com.brinerix.sdk.listener.BeesVideoAdListener;

/*
 * 加载回调：结果到达时转给 holder 当时的 adListener
 */
public class MediaVideoLoadCallback implements BeesVideoAdListener {
    public final MediaVideoHolder holder;

    public MediaVideoLoadCallback(MediaVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        if (holder.adListener != null) {
            holder.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String message) {
        if (holder.adListener != null) {
            holder.adListener.onAdFailed(message);
        }
    }
}
