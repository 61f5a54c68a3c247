package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (no ad network here): initialising does nothing.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
