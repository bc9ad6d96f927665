// Stand-in for the Facebook Audience Network SDK, an ad service: not the real SDK.
package com.facebook.ads;

/**
 * What the interstitial, rewarded video and banner share: a load fills at once and tells the
 * listener, unless the placement id is empty or noFill is on; the ad then counts as loaded until
 * it is shown.
 */
public abstract class StandInAd<L extends AdListener> implements Ad {
    /** While on, every load ends in no fill. Off unless a test sets it. */
    public static boolean noFill = false;
    private final String placementId;
    L listener;
    private boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /**
     * Fills or fails at once on the calling thread; the real SDK loads over the network and
     * reports later.
     */
    public void loadAd() {
        String error = noFill ? "No fill" : placementId == null || placementId.isEmpty() ? "No placement id" : null;
        loaded = error == null;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(error));
        }
    }

    /** After this the ad reports nothing. */
    public void destroy() {
        listener = null;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Whether a loaded ad was there to show; it counts as loaded no more. */
    boolean takeLoaded() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }
}
