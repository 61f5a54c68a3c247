package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's full-screen content callback: told when the ad is shown, when it is
 * dismissed and when it fails to show.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
