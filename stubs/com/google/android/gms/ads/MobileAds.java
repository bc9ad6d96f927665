// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** While on, every load ends in no fill. Off unless a test sets it. */
    public static boolean noFill = false;

    /**
     * Does nothing here; the real call starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** Whether a load of this ad unit fills: it has an id and noFill is off. */
    public static boolean fills(String adUnitId) {
        return !noFill && adUnitId != null && !adUnitId.isEmpty();
    }
}
