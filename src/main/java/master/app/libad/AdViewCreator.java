/*
 * Defines the callback contract through which ad loading reports back to the app, each call keyed
 * by the slot number it concerns.
 */
package master.app.libad;

import android.view.View;

public class AdViewCreator {

    /**
     * Callbacks for an interstitial or banner slot; adKey is the slot, adVendor the network.
     */
    public interface AdListener {
        void onAdLoadedFinish(int adKey, View adView);

        void onAdLoadedError(int adKey, int adVendor);

        void onAdClicked(int adKey);

        void onAdClosed(int adKey);
    }
}
