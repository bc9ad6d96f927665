/*
 * Turns a slot's comma-separated vendor list from a packaged string-array resource into numbers
 * for AdKeyManager's fallback chain; a lazily created singleton with no state.
 */
package master.app.libad.manager;

import android.content.Context;

import master.app.libad.R;

public class RemoteConfigManager {
    private static RemoteConfigManager sInstance;

    public static RemoteConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManager();
        }
        return sInstance;
    }

    /**
     * The slot's vendor order from the ad_order setting, such as {20, 10}; empty when the slot
     * has none.
     */
    public Integer[] getAdOrder(Context context, int type) {
        String order = AdKeyManager.getSlotSetting(context, R.array.ad_order, type);
        // An empty order makes getNextAdVendor return 0 at once, which ends the chain.
        if (order.isEmpty()) {
            return new Integer[0];
        }
        String[] vendors = order.split(",");
        Integer[] adOrder = new Integer[vendors.length];
        for (int i = 0; i < vendors.length; i++) {
            // Trimming lets "20, 10" parse as {20, 10}; a non-numeric entry throws
            // NumberFormatException.
            adOrder[i] = Integer.valueOf(vendors[i].trim());
        }
        return adOrder;
    }
}
