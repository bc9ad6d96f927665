/*
 * A lazily created singleton that reads per-network on/off switches from bool resources, found by
 * name in the app's own package.
 */
package master.app.libad.manager;

import android.content.Context;
import android.content.res.Resources;

public class AdSwitcher {
    private static AdSwitcher sInstance;

    public static AdSwitcher getInstance() {
        if (sInstance == null) {
            sInstance = new AdSwitcher();
        }
        return sInstance;
    }

    /**
     * The bool setting of that name, such as fb_ad_enable or admob_ad_enable.
     */
    public boolean isAdChannelEnable(Context context, String name) {
        Resources resources = context.getResources();
        // An undefined name makes getIdentifier return 0, and getBoolean then throws
        // Resources.NotFoundException.
        return resources.getBoolean(resources.getIdentifier(name, "bool", context.getPackageName()));
    }
}
