/*
 * Runs one interstitial, one rewarded video and one banner slot from load to show under
 * Robolectric, printing each slot's readiness and every callback to standard output. It turns on
 * LibConfig.DEBUG and points ShadowLog at standard output before asking for GameAdCreator, so
 * libad's log lines appear among the printed callbacks. Neither setting is restored afterwards.
 */
package master.app.libad.gamead;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import master.app.libad.AdViewCreator;
import master.app.libad.config.LibConfig;

/**
 * The app's part, under Robolectric with the ad networks' stand-ins: one slot of each kind is
 * loaded, checked and shown, with libad's log on, and the listeners print what they hear. The
 * README's example command runs it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdExample {

    @Test
    public void showOneSlotOfEachKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LibConfig.DEBUG = true;
        // ShadowLog sends android.util.Log calls made under Robolectric to this stream.
        ShadowLog.stream = System.out;
        GameAdCreator gameAdCreator = GameAdCreator.getsInstance(activity);

        gameAdCreator.initInterstialAd(activity, 0, printer("interstitial", AdViewCreator.AdListener.class));
        System.out.println("interstitial ready: " + gameAdCreator.isInterstialReady());
        gameAdCreator.showInterstial();

        gameAdCreator.initRewardAd(activity, 1, printer("rewarded video", GameAdCreator.RewardAdListener.class));
        System.out.println("rewarded video ready: " + gameAdCreator.isRewardReady());
        gameAdCreator.showRewardAd();

        gameAdCreator.initBanner(activity, 2, printer("banner", AdViewCreator.AdListener.class));
        System.out.println("banner ready: " + gameAdCreator.isBannerReady());
        gameAdCreator.showBanner();
        // Destroying straight after showing takes the banner out of the layout again, as the
        // banner test checks.
        gameAdCreator.destroyBanner();
    }

    /** A listener that prints each callback it hears. */
    private static <T> T printer(String slot, Class<T> type) {
        // Returning null is enough because each listener method is void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            System.out.println(slot + " heard " + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }
}
