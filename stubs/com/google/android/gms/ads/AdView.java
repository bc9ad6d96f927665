// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: a view for the app's layout that loads like the interstitial. */
public class AdView extends FrameLayout {
    private final StandInAd ad = new StandInAd() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    /**
     * Ignored here; the real AdView sizes the banner from it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        ad.loadAd(adRequest);
    }

    /** After this the banner reports nothing. */
    public void destroy() {
        ad.adListener = null;
    }
}
