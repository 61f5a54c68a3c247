package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's load callback, the base of each ad type's one: onAdLoaded with the
 * loaded ad, onAdFailedToLoad with the error.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
