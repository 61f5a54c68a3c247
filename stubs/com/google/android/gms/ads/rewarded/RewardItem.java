package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad SDK's reward item.
 */
public class RewardItem {
}
