/*
 * Stand-in for TradPlus's loaded ad object.
 */
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
