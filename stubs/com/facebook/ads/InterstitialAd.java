// Stand-in for the Facebook Audience Network SDK, an ad service: not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** Shows the loaded ad as a person sees it: displayed, then dismissed. */
    public void show() {
        // Here dismissal follows at once, not on the user's close.
        if (takeLoaded()) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
