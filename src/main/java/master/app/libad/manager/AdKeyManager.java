/*
 * Reads per-slot ad settings from string-array resources indexed by slot number: each network's ad
 * unit id, the own-ad flag and the fallback vendor. getSlotSetting is shared with
 * RemoteConfigManager, so a missing slot reads as "" in both.
 */
package master.app.libad.manager;

import android.content.Context;

import master.app.libad.R;

public class AdKeyManager {

    public static String getFBKey(Context context, int adKey) {
        return getSlotSetting(context, R.array.fb_ad_key, adKey);
    }

    public static String getAdmobKey(Context context, int adKey) {
        return getSlotSetting(context, R.array.admob_ad_key, adKey);
    }

    /**
     * The vendor after adVendor in the slot's order, or 0, which ends the chain, when adVendor is
     * the last or not in it.
     */
    public static int getNextAdVendor(Context context, int adKey, int adVendor) {
        Integer[] adOrder = RemoteConfigManager.getInstance().getAdOrder(context, adKey);
        // The last vendor never matches, so it falls through to 0: with order {20, 10}, vendor 20
        // gives 10 and vendor 10 gives 0.
        for (int i = 0; i < adOrder.length - 1; i++) {
            if (adOrder[i] == adVendor) {
                return adOrder[i + 1];
            }
        }
        return 0;
    }

    public static boolean getIsShowSelfAd(Context context, int adKey, int adVendor) {
        // parseBoolean turns "" into false, so a slot without this setting shows no own ad.
        return Boolean.parseBoolean(getSlotSetting(context, R.array.show_self_ad, adKey));
    }

    /**
     * The slot's item of a string-array setting, or "" when the slot has none.
     */
    static String getSlotSetting(Context context, int arrayId, int adKey) {
        String[] items = context.getResources().getStringArray(arrayId);
        return adKey >= 0 && adKey < items.length ? items[adKey] : "";
    }
}
