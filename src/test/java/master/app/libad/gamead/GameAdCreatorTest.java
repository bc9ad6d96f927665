package master.app.libad.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.facebook.ads.StandInAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.app.libad.AdViewCreator;
import master.app.libad.R;

/**
 * GameAdCreator as an app calls it, with the shipped settings (slot 0: Facebook then AdMob;
 * slots 1 and 2: AdMob then Facebook) and the ad networks' stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdCreatorTest {
    private final List<String> heard = new ArrayList<>();
    private final AdViewCreator.AdListener adListener = recorder(AdViewCreator.AdListener.class);
    private final GameAdCreator.RewardAdListener rewardListener = recorder(GameAdCreator.RewardAdListener.class);
    private Activity activity;
    private GameAdCreator creator;

    @Before
    public void setUp() throws Exception {
        // Both flags are static and outlive a test, so they are reset before each one.
        StandInAd.noFill = false;
        MobileAds.noFill = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        useContext(activity);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        creator.initInterstialAd(activity, 0, adListener);
        assertTrue(creator.isInterstialReady());
        creator.showInterstial();
        // Showing uses up the loaded ad.
        assertFalse(creator.isInterstialReady());
        // Facebook's display is reported as a second load.
        assertHeard("onAdLoadedFinish[0, null]", "onAdLoadedFinish[0, null]", "onAdClosed[0]");
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() {
        creator.initRewardAd(activity, 1, rewardListener);
        assertTrue(creator.isRewardReady());
        creator.showRewardAd();
        assertFalse(creator.isRewardReady());
        assertHeard("onAdLoaded", "onAdOpened", "onRewardVideoClosed", "onAdReward");
    }

    @Test
    public void facebookRewardComesFromTheCompletedVideo() {
        creator.initRewardAd(activity, 1, 10, rewardListener);
        creator.showRewardAd();
        assertHeard("onAdLoaded", "onRewardVideoCompleted", "onRewardVideoClosed", "onAdReward");
    }

    @Test
    public void bannerIsBuiltShownAndDestroyed() {
        creator.initBanner(activity, 2, adListener);
        assertTrue(creator.isBannerReady());
        creator.showBanner();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Slot 2 tries AdMob first, so its view becomes the first child of the activity's content.
        assertTrue(content.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        creator.destroyBanner();
        assertEquals(0, content.getChildCount());
        // After destroyBanner, a show reports nothing more.
        creator.showBanner();
        assertHeard("onAdLoadedFinish[2, null]");
    }

    @Test
    public void noFillMakesTheNextVendorOfTheOrderLoad() {
        // Facebook comes first for slot 0 and fails, so AdMob loads in its place.
        StandInAd.noFill = true;
        creator.initInterstialAd(activity, 0, adListener);
        creator.showInterstial();
        // AdMob's ad loads before Facebook's error is reported; AdMob reports its opening as a click.
        assertHeard("onAdLoadedFinish[0, null]", "onAdLoadedError[0, 10]", "onAdClicked[0]", "onAdClosed[0]");

        heard.clear();
        StandInAd.noFill = false;
        MobileAds.noFill = true;
        // Slot 1 tries AdMob first; its failure is reported only after Facebook has filled, and
        // the slot is ready.
        creator.initRewardAd(activity, 1, rewardListener);
        assertTrue(creator.isRewardReady());
        assertHeard("onAdLoaded", "onError");
    }

    @Test
    public void bannerFallsBackFromAdmobToFacebookOnTheNextShow() {
        MobileAds.noFill = true;
        creator.initBanner(activity, 2, adListener);
        creator.showBanner();
        creator.showBanner();
        assertHeard("onAdLoadedError[2, 20]", "onAdLoadedFinish[2, null]");
    }

    @Test
    public void chainEndsWhenEveryNetworkFails() {
        // Errors arrive innermost first: AdMob, tried second, reports before Facebook. The
        // rewarded slot reports one onError per network.
        StandInAd.noFill = true;
        MobileAds.noFill = true;
        creator.initInterstialAd(activity, 0, adListener);
        creator.initRewardAd(activity, 1, rewardListener);
        assertFalse(creator.isInterstialReady());
        assertFalse(creator.isRewardReady());
        assertHeard("onAdLoadedError[0, 20]", "onAdLoadedError[0, 10]", "onError", "onError");
    }

    @Test
    public void switchedOffChannelIsSkippedAndOwnAdStopsTheChain() throws Exception {
        // With Facebook switched off, slot 0 goes straight to AdMob, and no Facebook error is
        // heard.
        useSetting(R.bool.fb_ad_enable, false);
        creator.initInterstialAd(activity, 0, adListener);
        assertHeard("onAdLoadedFinish[0, null]");

        heard.clear();
        MobileAds.noFill = true;
        // Index 1 turns the own ad on for slot 1 only; after AdMob fails, Facebook is not tried.
        useSetting(R.array.show_self_ad, new String[] {"false", "true"});
        creator.initRewardAd(activity, 1, rewardListener);
        assertFalse(creator.isRewardReady());
        assertHeard("onError");
    }

    private void assertHeard(String... callbacks) {
        assertEquals(Arrays.asList(callbacks), heard);
    }

    /** A listener that writes down each callback it hears, with its arguments. */
    private <T> T recorder(Class<T> type) {
        // Null is a valid result because every listener method is void; a method returning a
        // primitive would throw NullPointerException here.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Arguments are null for methods that take none, which gives plain names such as
            // onAdLoaded; otherwise they print as [0, null].
            heard.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** A fresh GameAdCreator that reads its settings with the one given (a bool or an array) changed. */
    private void useSetting(int id, Object value) throws Exception {
        Resources base = activity.getResources();
        // Built from the activity's assets, metrics and configuration, so every other resource
        // resolves as before.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public boolean getBoolean(int resId) {
                // value must match the resource's kind, or the cast throws ClassCastException.
                return resId == id ? (Boolean) value : super.getBoolean(resId);
            }

            @Override
            public String[] getStringArray(int resId) {
                return resId == id ? (String[]) value : super.getStringArray(resId);
            }
        };
        // The wrapper keeps the activity's package name, so name lookups through getIdentifier
        // still find the app's resources.
        useContext(new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
    }

    /** GameAdCreator keeps its first context for good, so each test starts a new one. */
    private void useContext(Context context) throws Exception {
        // The field name must stay sInstance, or getDeclaredField throws NoSuchFieldException.
        Field instance = GameAdCreator.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        creator = GameAdCreator.getsInstance(context);
    }
}
