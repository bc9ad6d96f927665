// Stand-in for the Facebook Audience Network SDK, an ad service: not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: a view for the app's layout that loads like the other ads. */
public class AdView extends RelativeLayout {
    private final StandInAd<AdListener> ad;

    /**
     * adSize is ignored here; the real banner takes its height from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new StandInAd<AdListener>(placementId) {
        };
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
