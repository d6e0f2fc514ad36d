/*
 * Stand-in for the ad platform's ad event: what a plug-in reports of the ad it showed.
 */
package com.ey.sdk.base.model;

public class AdEvent {
    public String plugName;
    public String adChannel;
    public double revenue;
    public String adIdea;
    public String adChannelIdeaPos;
    public String displayName;
    public boolean success;
}
