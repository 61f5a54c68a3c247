package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request (no ad network here), built by Builder.build().
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
