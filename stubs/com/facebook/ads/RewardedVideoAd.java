// Stand-in for the Facebook Audience Network SDK, an ad service: not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /** Plays the loaded video to its end: completed, then closed. */
    public void show() {
        // Here the video completes at once, without playing.
        if (takeLoaded()) {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }
}
