package com.google.android.gms.ads;

/**
 * This stand-in's own base of the full-screen ads (no ad network here): showing one runs its
 * content callback, shown and then dismissed.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback contentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    protected void showContent() {
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
