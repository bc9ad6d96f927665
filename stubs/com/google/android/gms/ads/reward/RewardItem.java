// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads.reward;

/** The reward that a watched video earns. */
public class RewardItem {
}
