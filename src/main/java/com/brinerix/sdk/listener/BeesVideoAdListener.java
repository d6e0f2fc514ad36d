/*
 * Load result of a video ad; a failure carries only a message, with no code.
 */
package com.brinerix.sdk.listener;

/*
 * 视频广告加载监听
 */
public interface BeesVideoAdListener {
    void onAdLoaded();

    void onAdFailed(String message);
}
