// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

/** Banner and interstitial callbacks; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
