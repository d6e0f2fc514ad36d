/*
 * Stand-in for the ad platform's init listener: told whether an ad SDK plug-in started.
 */
package com.ey.sdk.base.listener;

public interface IAdInitListener {
    void onResult(boolean success);
}
