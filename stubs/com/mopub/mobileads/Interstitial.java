// Stand-in for the MoPub SDK, an ad service: GameAdCreator only declares this type.
package com.mopub.mobileads;

public class Interstitial {
}
