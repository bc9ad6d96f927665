// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends StandInAd {

    public AdView(Context context) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** After this the banner reports nothing. */
    public void destroy() {
        adListener = null;
    }
}
