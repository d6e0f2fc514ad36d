/*
 * Stand-in for the ad platform's listener of one ad plug-in's events.
 */
package com.ey.sdk.base.listener;

public interface ITargetListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdRevenue();

    void onAdFailed(String msg);

    void onAdClose();

    void onAdReward();
}
