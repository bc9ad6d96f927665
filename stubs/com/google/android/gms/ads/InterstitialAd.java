// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad as a person sees it: opened, then closed. */
    public void show() {
        // Here closing follows opening at once, without the user.
        if (loaded) {
            loaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
