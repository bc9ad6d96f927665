// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
