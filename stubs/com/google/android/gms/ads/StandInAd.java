// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

/**
 * What the interstitial and banner share: a load fills at once and tells the listener, or reports
 * no fill; the ad then counts as loaded until it is shown.
 */
abstract class StandInAd {
    private String adUnitId;
    AdListener adListener;
    boolean loaded;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports at once and sends no request; the real SDK loads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = MobileAds.fills(adUnitId);
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
