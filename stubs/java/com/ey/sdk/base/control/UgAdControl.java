/*
 * Stand-in for the ad platform's online ad settings, which the host sets, and the banner and path
 * visibility that plug-ins switch, kept here for the host to read.
 */
package com.ey.sdk.base.control;

public class UgAdControl {
    private static final UgAdControl instance = new UgAdControl();

    private boolean bottomFlag;
    private String adNativeInterStyle = "";
    private String nextStyle = "";
    private boolean bannerShow = true;
    private boolean pathShow = true;

    public static UgAdControl getInstance() {
        return instance;
    }

    public boolean isBottomFlag() {
        return bottomFlag;
    }

    public void setBottomFlag(boolean bottomFlag) {
        this.bottomFlag = bottomFlag;
    }

    public String getAdNativeInterStyle() {
        return adNativeInterStyle;
    }

    public void setAdNativeInterStyle(String adNativeInterStyle) {
        this.adNativeInterStyle = adNativeInterStyle;
    }

    public String getNextStyle() {
        return nextStyle;
    }

    public void setNextStyle(String nextStyle) {
        this.nextStyle = nextStyle;
    }

    public boolean isBannerShow() {
        return bannerShow;
    }

    public void setBannerHideAndShow(boolean show) {
        this.bannerShow = show;
    }

    public boolean isPathShow() {
        return pathShow;
    }

    public void setPathHideAndShow(boolean show) {
        this.pathShow = show;
    }
}
