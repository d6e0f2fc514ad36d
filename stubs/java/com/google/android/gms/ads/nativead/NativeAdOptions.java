/*
 * Stand-in for Google Ad Manager's NativeAdOptions: built with its defaults.
 */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    public static class Builder {
        /**
         * This Builder has no setters, unlike the real one, which sets ad choices placement and
         * other options.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
