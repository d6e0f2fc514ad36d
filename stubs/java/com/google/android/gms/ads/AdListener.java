/*
 * Stand-in for Google Ad Manager's AdListener (com.google.android.gms.ads), which no registry
 * here serves: only the callbacks that the Brinerix loaders use.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
