/*
 * Stand-in for Google Ad Manager's AdManagerAdRequest: carries the custom targeting key-values.
 */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public class AdManagerAdRequest {
    private final Bundle customTargeting = new Bundle();

    /**
     * Always empty here; the real request holds the values given to its builder's
     * addCustomTargeting.
     */
    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
