/*
 * Loads and shows game ads of three kinds (interstitial, rewarded video and banner) from Facebook
 * Audience Network (vendor 10) or AdMob (vendor 20), through one shared instance that holds the
 * current ad of each kind. Each public init method asks RemoteConfigManager for the vendor order
 * of a slot and starts with its first entry. When a channel is switched off in AdSwitcher, or a
 * load fails, AdKeyManager names the next vendor and the init method calls itself again. The chain
 * stops when getIsShowSelfAd returns true or when a vendor code other than 10 or 20 comes up. Each
 * init clears the fields of its own ad kind first, so the ready and show methods act on the latest
 * ad only. Interstitials and rewards load during init, while banners are only built there and are
 * loaded by showBanner.
 */
package master.app.libad.gamead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mopub.mobileads.Interstitial;

import master.app.libad.AdViewCreator;
import master.app.libad.config.LibConfig;
import master.app.libad.manager.AdKeyManager;
import master.app.libad.manager.AdSwitcher;
import master.app.libad.manager.RemoteConfigManager;

/**
 * Kept as a single instance, so every caller of getsInstance shares the ad fields below and sees
 * the ads that the latest init of each kind built.
 */
public class GameAdCreator {
    private static final String TAG = GameAdCreator.class.getSimpleName();
    /**
     * Context from the first getsInstance call, used to read config and to build every ad;
     * interstitials are built with its application context, rewards and banners with it directly.
     */
    private Context mContext;
    /**
     * After any interstitial init, at most one of the interstitial fields is non-null, because
     * that init clears them all before building a single ad; the reward and banner fields follow
     * the same rule for their kinds.
     */
    private com.facebook.ads.InterstitialAd mFbInterstialAd;
    private com.facebook.ads.RewardedVideoAd mFbRewardAd;
    /**
     * The two banner views also stay attached to the activity's content until destroyBanner
     * removes them.
     */
    private com.facebook.ads.AdView mFbBanner;
    private InterstitialAd mAdmobInterstialAd;
    private RewardedVideoAd mAdmobRewardAd;
    private AdView mAdmobBanner;
    private Interstitial mMopubInterstialAd;
    private static GameAdCreator sInstance;

    private GameAdCreator(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance lazily on the first call; later calls return it and ignore their
     * context argument, so the first context is kept for as long as the instance lives.
     */
    public static GameAdCreator getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GameAdCreator(context);
        }
        return sInstance;
    }

    /**
     * Uses type as the ad key and the first entry of the remote order as the vendor, so that order
     * must hold at least one entry. Vendors after the first come from
     * AdKeyManager.getNextAdVendor, not from the rest of this array.
     */
    public void initInterstialAd(final Activity activity, int type, AdViewCreator.AdListener listener) {
        Integer[] adorder = RemoteConfigManager.getInstance().getAdOrder(mContext, type);
        initInterstialAd(activity, adorder[0], type, listener);
    }

    /**
     * The key stays the same through the whole fallback chain, and only the vendor changes on each
     * recursive pass; the listener is passed along, so one caller hears about every vendor that is
     * tried.
     */
    private void initInterstialAd(final Activity activity, final int adVendor, final int adKey, final AdViewCreator.AdListener listener) {
        if (LibConfig.DEBUG) {
            Log.d(TAG, "game interstialAd type:" + adVendor + ",adkey:" + adKey);
        }
        // All vendor fields are cleared before loading, so isInterstialReady and showInterstial
        // only see the ad requested by this call, not one left by an earlier vendor in the chain.
        // The Facebook ad that is dropped is destroyed first.
        if (mFbInterstialAd != null) {
            mFbInterstialAd.destroy();
        }
        mFbInterstialAd = null;
        mAdmobInterstialAd = null;
        mMopubInterstialAd = null;
        switch (adVendor) {
            case 10: {
                if (AdSwitcher.getInstance().isAdChannelEnable(mContext, "fb_ad_enable")) {
                    final String fbKey = AdKeyManager.getFBKey(mContext, adKey);
                    if (LibConfig.DEBUG) {
                        Log.d(TAG, "initIntertitialADWithReservedId FBIntertitial adKey:" + fbKey);
                    }
                    mFbInterstialAd = new com.facebook.ads.InterstitialAd(mContext.getApplicationContext(), fbKey);
                    mFbInterstialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Display also reports onAdLoadedFinish, so a listener hears it once
                            // when the ad loads and again when it is shown.
                            listener.onAdLoadedFinish(adKey, null);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook interstial ad onInterstitialDisplayed:" + fbKey);
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            listener.onAdClosed(adKey);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook interstial ad onInterstitialDismissed:" + fbKey);
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (LibConfig.DEBUG) {
                                Log.e(TAG, "FB " + fbKey + " Intertitial Ad Error: " + adError.getErrorMessage());
                            }
                            // Unless getIsShowSelfAd stops the chain, the next vendor is requested
                            // first and only then is this vendor's error reported; that re-entry
                            // destroys and clears the Facebook ad whose callback is running.
                            boolean isShowSelfAd = AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor);
                            if (!isShowSelfAd) {
                                int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                                GameAdCreator.this.initInterstialAd(activity, next, adKey, listener);
                            }
                            listener.onAdLoadedError(adKey, adVendor);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "FB Intertitial Ad Loaded: " + fbKey);
                            }
                            listener.onAdLoadedFinish(adKey, null);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            listener.onAdClicked(adKey);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook interstial ad onLoggingImpression:" + fbKey);
                            }
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook interstial ad onLoggingImpression:" + fbKey);
                            }
                        }
                    });
                    // Loading is asynchronous: isInterstialReady stays false until onAdLoaded has
                    // fired for this ad.
                    mFbInterstialAd.loadAd();
                } else {
                    // With the Facebook channel switched off, the chain moves straight on without
                    // loading anything and without any listener call, so one call can pass through
                    // several vendors in a row.
                    if (!AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor)) {
                        int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                        GameAdCreator.this.initInterstialAd(activity, next, adKey, listener);
                    }
                }
                break;
            }
            case 20: {
                if (AdSwitcher.getInstance().isAdChannelEnable(mContext, "admob_ad_enable")) {
                    final String admobKey = AdKeyManager.getAdmobKey(mContext, adKey);
                    if (LibConfig.DEBUG) {
                        Log.d(TAG, "initIntertitialADWithReservedId admob adKey:" + admobKey);
                    }
                    // The AdMob interstitial is built with the application context, like the
                    // Facebook one above.
                    mAdmobInterstialAd = new InterstitialAd(mContext.getApplicationContext());
                    mAdmobInterstialAd.setAdUnitId(admobKey);
                    mAdmobInterstialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "ADMOB Intertitial Ad Loaded: " + admobKey);
                            }
                            listener.onAdLoadedFinish(adKey, null);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            if (LibConfig.DEBUG) {
                                Log.e(TAG, "ADMOB " + admobKey + " Intertitial Ad Error: " + errorCode);
                            }
                            // Unlike the Facebook branch, the error reaches the listener before
                            // the next vendor is tried.
                            boolean isShowSelfAd = AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor);
                            listener.onAdLoadedError(adKey, adVendor);
                            if (!isShowSelfAd) {
                                int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                                GameAdCreator.this.initInterstialAd(activity, next, adKey, listener);
                            }
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "ADMOB Intertitial Ad opened: " + admobKey);
                            }
                            // Opening the ad is reported to the listener as a click.
                            listener.onAdClicked(adKey);
                        }

                        @Override
                        public void onAdClosed() {
                            listener.onAdClosed(adKey);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob interstial ad:" + admobKey);
                            }
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mAdmobInterstialAd.loadAd(adRequest);

                } else {
                    // The disabled AdMob channel is skipped silently, just as the Facebook one is
                    // above.
                    if (!AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor)) {
                        int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                        GameAdCreator.this.initInterstialAd(activity, next, adKey, listener);
                    }
                }
                break;
            }
            // Any other vendor code loads nothing and ends the chain, leaving every interstitial
            // field null, so isInterstialReady stays false.
            default:
                break;
        }
    }

    /**
     * The four-argument overload takes the key before the vendor, so type is passed second and the
     * first entry of the remote order third; that order must hold at least one entry.
     */
    public void initRewardAd(Activity activity, int type, RewardAdListener listener) {
        Integer[] adorder = RemoteConfigManager.getInstance().getAdOrder(mContext, type);
        initRewardAd(activity, type, adorder[0], listener);
    }


    /**
     * Runs the fallback chain for a reward slot, taking key then vendor. Only 10 and 20 load
     * anything. Both reward fields are cleared first, so isRewardReady reflects only this call, and
     * the Facebook video that is dropped is destroyed.
     */
    public void initRewardAd(final Activity activity, final int adKey, final int adVendor, final RewardAdListener listener) {
        if (LibConfig.DEBUG) {
            Log.d(TAG, "Game reward ad type:" + adVendor + ",adkey:" + adKey);
        }
        if (mFbRewardAd != null) {
            mFbRewardAd.destroy();
        }
        mFbRewardAd = null;
        mAdmobRewardAd = null;

        switch (adVendor) {
            case 10: {
                if (AdSwitcher.getInstance().isAdChannelEnable(mContext, "fb_ad_enable")) {
                    String fbKey = AdKeyManager.getFBKey(mContext, adKey);
                    if (LibConfig.DEBUG) {
                        Log.d(TAG, "facebook reward adkey:" + fbKey);
                    }
                    // The Facebook reward video is built with mContext itself, not its application
                    // context.
                    mFbRewardAd = new com.facebook.ads.RewardedVideoAd(mContext, fbKey);
                    mFbRewardAd.setAdListener(new RewardedVideoAdListener() {
                        // One flag per listener, and so per loaded video: it is reset when the
                        // video loads, set when it completes, and read on close to pick between
                        // onAdReward and onRewardVideoExit.
                        boolean isRewarded = false;

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook rewardad onRewardedVideoCompleted");
                            }
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook rewardad onRewardedVideoCompleted");
                            }
                            listener.onRewardVideoCompleted();
                            isRewarded = true;
                        }

                        @Override
                        public void onRewardedVideoClosed() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook rewardad onRewardedVideoClosed isReward:" + isRewarded);
                            }
                            // The close is always reported first, then exactly one outcome. For
                            // example, a user who closes before the end gets onRewardVideoClosed
                            // then onRewardVideoExit, while one who watched to completion gets
                            // onRewardVideoClosed then onAdReward.
                            listener.onRewardVideoClosed();
                            if (isRewarded) {
                                listener.onAdReward();
                            } else {
                                listener.onRewardVideoExit();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook rewardad onError");
                            }
                            // Here the error is reported before the next vendor is tried, the
                            // reverse of the AdMob reward branch below.
                            listener.onError();
                            boolean isShowSelfAd = AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor);
                            if (!isShowSelfAd) {
                                int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                                initRewardAd(activity, adKey, next, listener);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook rewardad onAdLoaded");
                            }
                            listener.onAdLoaded();
                            // Clearing the flag here means a video reloaded on this listener
                            // starts unrewarded.
                            isRewarded = false;
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook rewardad onAdClicked");
                            }
                            listener.onAdClicked();
                        }
                    });
                    mFbRewardAd.loadAd();
                } else {
                    // A switched-off Facebook channel passes the chain on without calling onError.
                    if (!AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor)) {
                        int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                        initRewardAd(activity, adKey, next, listener);
                    }
                }

                break;

            }
            case 20: {
                if (AdSwitcher.getInstance().isAdChannelEnable(mContext, "admob_ad_enable")) {
                    final String admobKey = AdKeyManager.getAdmobKey(mContext, adKey);
                    if (LibConfig.DEBUG) {
                        Log.d(TAG, "admob reward adkey:" + admobKey);
                    }
                    // MobileAds is initialised with the ad key each time this branch runs, before
                    // the rewarded-video instance is fetched from it.
                    MobileAds.initialize(mContext, admobKey);
                    mAdmobRewardAd = MobileAds.getRewardedVideoAdInstance(mContext);
                    // The listener set here captures this pass's key and vendor, so its failure
                    // callback continues the chain from AdMob.
                    mAdmobRewardAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
                        boolean isRewarded = false;

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewardedVideoAdLoaded:" + admobKey);
                            }
                            // Reset on each load, so a reward earned on an earlier video cannot
                            // carry over to this one.
                            isRewarded = false;
                            listener.onAdLoaded();
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewardedVideoAdLoaded:" + admobKey);
                            }
                            listener.onAdOpened();
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewardedVideoStarted:" + admobKey);
                            }
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewardedVideoAdClosed:" + admobKey + ",isReward:" + isRewarded);
                            }
                            // Same close-then-outcome order as the Facebook branch, with
                            // onRewarded in place of completion as what sets the flag.
                            listener.onRewardVideoClosed();
                            if (isRewarded) {
                                listener.onAdReward();
                            } else {
                                listener.onRewardVideoExit();
                            }
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewarded:" + admobKey);
                            }
                            // AdMob grants the reward through this callback, not through a
                            // completion event; the flag only takes effect when the ad closes.
                            isRewarded = true;
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewardedVideoAdLeftApplication:" + admobKey);
                            }
                            listener.onAdLeftApplication();
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob rewardad onRewardedVideoAdFailedToLoad:" + admobKey);
                            }
                            // For AdMob, the next vendor is requested before onError is reported.
                            boolean isShowSelfAd = AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor);
                            if (!isShowSelfAd) {
                                int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                                initRewardAd(activity, adKey, next, listener);
                            }
                            listener.onError();
                        }
                    });
                    // The ad key is passed again to loadAd, together with a default request.
                    mAdmobRewardAd.loadAd(admobKey, new AdRequest.Builder()
                            .build());
                } else {
                    if (!AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor)) {
                        int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                        initRewardAd(activity, adKey, next, listener);
                    }
                }
                break;

            }
            // Any other vendor code leaves both reward fields null, so isRewardReady stays false
            // and showRewardAd does nothing.
            default:
                break;
        }
    }

    /**
     * As with rewards, the four-argument overload takes the key first, so type is passed second
     * and the first remote vendor third; the order must have at least one entry.
     */
    public void initBanner(Activity activity, int type, AdViewCreator.AdListener listener) {
        Integer[] adorder = RemoteConfigManager.getInstance().getAdOrder(mContext, type);
        initBanner(activity, type, adorder[0], listener);
    }

    /**
     * Builds the banner view for the given vendor and adds it at the bottom of the activity, but
     * does not load it; loading happens in showBanner. Like the interstitial and reward paths, the
     * banner fields are cleared first (an earlier view is destroyed and taken off the screen), so
     * showBanner loads only the view built by this call.
     */
    public void initBanner(final Activity activity, final int adKey, final int adVendor, final AdViewCreator.AdListener listener) {
        // Clearing both banners first means that a fallback from Facebook to AdMob removes the
        // failed Facebook view before the AdMob one is attached.
        destroyBanner();
        switch (adVendor) {
            case 10: {
                if (AdSwitcher.getInstance().isAdChannelEnable(mContext, "fb_ad_enable")) {
                    final String fbKey = AdKeyManager.getFBKey(mContext, adKey);
                    if (LibConfig.DEBUG) {
                        Log.d(TAG, "game facebook banner admobKey:" + fbKey);
                    }
                    // The view is attached at the bottom of the activity straight away, before any
                    // ad is loaded into it.
                    mFbBanner = new com.facebook.ads.AdView(mContext, fbKey, AdSize.BANNER_HEIGHT_50);
                    activity.addContentView(mFbBanner, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                    mFbBanner.setAdListener(new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            listener.onAdLoadedError(adKey, adVendor);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook banner onError ad:" + fbKey);
                            }
                            boolean isShowSelfAd = AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor);
                            if (!isShowSelfAd) {
                                int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                                // The fallback only builds the next vendor's view, and initBanner
                                // never loads it. For example, if Facebook fails after showBanner,
                                // its view is destroyed and an AdMob view is attached, so
                                // isBannerReady is true again, but no request is sent until
                                // showBanner is called once more.
                                GameAdCreator.this.initBanner(activity, adKey, next, listener);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            listener.onAdLoadedFinish(adKey, null);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook banner onAdLoaded ad:" + fbKey);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            listener.onAdClicked(adKey);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook banner onAdClicked ad:" + fbKey);
                            }
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "facebook banner onLoggingImpression ad:" + fbKey);
                            }
                        }
                    });
                } else {
                    // A switched-off Facebook channel passes the chain on without attaching a view
                    // or calling the listener.
                    if (!AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor)) {
                        int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                        GameAdCreator.this.initBanner(activity, adKey, next, listener);
                    }
                }

                break;
            }
            case 20: {
                if (AdSwitcher.getInstance().isAdChannelEnable(mContext, "admob_ad_enable")) {
                    final String admobKey = AdKeyManager.getAdmobKey(mContext, adKey);
                    if (LibConfig.DEBUG) {
                        Log.d(TAG, "game admob banner admobKey:" + admobKey);
                    }
                    // MobileAds is initialised with the ad key before the AdMob banner view is
                    // built.
                    MobileAds.initialize(mContext, admobKey);
                    mAdmobBanner = new AdView(mContext);
                    mAdmobBanner.setAdUnitId(admobKey);
                    mAdmobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    // Attached at the bottom of the activity, as the Facebook banner is, and left
                    // empty until showBanner loads it.
                    activity.addContentView(mAdmobBanner, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                    mAdmobBanner.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            listener.onAdLoadedFinish(adKey, null);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob banner onAdLoaded ad:" + admobKey);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            listener.onAdLoadedError(adKey, adVendor);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob banner onAdFailedToLoad ad:" + admobKey);
                            }
                            boolean isShowSelfAd = AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor);
                            if (!isShowSelfAd) {
                                int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                                // Same as the Facebook branch: the next vendor's view is built
                                // here but stays empty until showBanner runs again.
                                GameAdCreator.this.initBanner(activity, adKey, next, listener);
                            }
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            // Opening the banner is reported to the listener as a click.
                            listener.onAdClicked(adKey);
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob banner onAdOpened ad:" + admobKey);
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob banner onAdLeftApplication ad:" + admobKey);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (LibConfig.DEBUG) {
                                Log.d(TAG, "admob banner onAdClosed ad:" + admobKey);
                            }
                            listener.onAdClosed(adKey);
                        }
                    });
                } else {
                    if (!AdKeyManager.getIsShowSelfAd(mContext, adKey, adVendor)) {
                        int next = AdKeyManager.getNextAdVendor(mContext, adKey, adVendor);
                        GameAdCreator.this.initBanner(activity, adKey, next, listener);
                    }
                }
                break;
            }
            // Any other vendor code leaves both banner fields null after destroyBanner, so
            // isBannerReady is false and showBanner does nothing.
            default:
                break;
        }
    }

    /**
     * True when either vendor's interstitial has finished loading. A null field counts as not
     * ready, so this is false before any init and while a load is still pending.
     */
    public boolean isInterstialReady() {
        boolean ready = false;
        if (mFbInterstialAd != null && mFbInterstialAd.isAdLoaded()) {
            ready = true;
        }
        if (mAdmobInterstialAd != null && mAdmobInterstialAd.isLoaded()) {
            ready = true;
        }
        return ready;
    }

    /**
     * True only once a reward video has loaded; it is false during a fallback chain until some
     * vendor's load succeeds.
     */
    public boolean isRewardReady() {
        boolean ready = false;
        if (mFbRewardAd != null && mFbRewardAd.isAdLoaded()) {
            ready = true;
        }
        if (mAdmobRewardAd != null && mAdmobRewardAd.isLoaded()) {
            ready = true;
        }
        return ready;
    }

    /**
     * Checks only that a banner view exists, not that an ad has loaded into it; showBanner relies
     * on this to send the first load request.
     */
    public boolean isBannerReady() {
        boolean ready = false;
        if (mFbBanner != null) {
            ready = true;
        }
        if (mAdmobBanner != null) {
            ready = true;
        }
        return ready;
    }

    /**
     * 播放次级插屏广告
     */
    public void showInterstial() {
        // AdMob is checked before Facebook, but init leaves at most one interstitial field set. If
        // nothing is loaded, the call does nothing and the listener is not told.
        if (isInterstialReady()) {
            if (mAdmobInterstialAd != null && mAdmobInterstialAd.isLoaded()) {
                mAdmobInterstialAd.show();
            } else if (mFbInterstialAd != null && mFbInterstialAd.isAdLoaded()) {
                mFbInterstialAd.show();
            }
        }
    }

    /**
     * 播放激励视频广告
     */
    public void showRewardAd() {
        // Showing before a video has loaded does nothing and calls no listener method; AdMob is
        // tried before Facebook.
        if (isRewardReady()) {
            if (mAdmobRewardAd != null && mAdmobRewardAd.isLoaded()) {
                mAdmobRewardAd.show();
            } else if (mFbRewardAd != null && mFbRewardAd.isAdLoaded()) {
                mFbRewardAd.show();
            }
        }
    }

    /**
     * 播放banner 广告
     */
    public void showBanner() {
        // Each call sends a fresh load request on the view that the latest initBanner built.
        if (isBannerReady()) {
            // Init leaves at most one banner field set, so only one of these branches can apply.
            if (mAdmobBanner != null) {
                if (LibConfig.DEBUG) {
                    Log.d(TAG, "admob banner show");
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdmobBanner.loadAd(adRequest);
            } else if (mFbBanner != null) {
                if (LibConfig.DEBUG) {
                    Log.d(TAG, "facebook banner show");
                }
                mFbBanner.loadAd();
            }
        }
    }

    /**
     * Destroys the banner views and takes them off the screen; showBanner then does nothing until
     * initBanner builds a new one.
     */
    public void destroyBanner() {
        // Each view is destroyed before it is taken off the screen; the cast of getParent assumes
        // the view is still attached where initBanner's addContentView put it.
        if (mFbBanner != null) {
            mFbBanner.destroy();
            ((ViewGroup) mFbBanner.getParent()).removeView(mFbBanner);
            mFbBanner = null;
        }
        if (mAdmobBanner != null) {
            mAdmobBanner.destroy();
            ((ViewGroup) mAdmobBanner.getParent()).removeView(mAdmobBanner);
            mAdmobBanner = null;
        }
    }

    /**
     * Callbacks for the reward chain; each vendor calls only some of them, as noted on each
     * method.
     */
    public interface RewardAdListener {
        /**
         * Called only by the Facebook branch, when the video plays to the end.
         */
        void onRewardVideoCompleted();

        /**
         * Called by both vendors when the video closes, always just before onAdReward or
         * onRewardVideoExit.
         */
        void onRewardVideoClosed();

        /**
         * The video closed without a reward: for Facebook that means before completion, for AdMob
         * before onRewarded.
         */
        void onRewardVideoExit();

        /**
         * The video closed after a reward was earned.
         */
        void onAdReward();

        /**
         * Called by both vendors when a video finishes loading, after which isRewardReady returns
         * true.
         */
        void onAdLoaded();

        /**
         * Called only by the AdMob branch, when the video opens.
         */
        void onAdOpened();

        /**
         * Called only by the Facebook branch.
         */
        void onAdClicked();

        /**
         * Called only by the AdMob branch.
         */
        void onAdLeftApplication();

        /**
         * Called once for each vendor whose load fails, so a caller may get several before an
         * onAdLoaded; vendors skipped because their channel is off do not call it.
         */
        void onError();
    }
}
