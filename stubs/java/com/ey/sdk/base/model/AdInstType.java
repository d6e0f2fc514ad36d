/*
 * Stand-in for the ad platform's ad types.
 */
package com.ey.sdk.base.model;

public enum AdInstType {
    Video,
    IntersVideo,
    Banner,
    NativeInters,
    Native
}
