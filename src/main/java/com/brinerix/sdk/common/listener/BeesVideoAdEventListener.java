/*
 * Playback events of a video ad; BrinerixExample prints each one as started, paused, resumed or
 * completed.
 */
package com.brinerix.sdk.common.listener;

/*
 * 视频广告播放事件监听
 */
public interface BeesVideoAdEventListener {
    void onAdStarted();

    void onAdPaused();

    void onAdResumed();

    void onAdCompleted();
}
