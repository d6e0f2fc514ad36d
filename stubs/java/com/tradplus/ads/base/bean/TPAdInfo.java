/*
 * Stand-in for TradPlus's ad info: the source, eCPM and ids of a filled ad.
 */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceName = "tradplus";
    public String ecpm = "0";
    public String tpAdUnitId;
    public String adSourceId = "";
    public String rewardName = "";
}
