// Stand-in for the Facebook Audience Network SDK, an ad service: not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class AdView extends StandInAd<AdListener> {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(placementId);
    }

    /** After this the banner reports nothing. */
    public void destroy() {
        listener = null;
    }
}
