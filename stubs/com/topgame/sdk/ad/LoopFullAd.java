// Stand-in for the loop interstitial ad helper (an ad service, not rebuilt here): creates the
// stand-in interstitial for the activity, hands it the listener and loads it.
package com.topgame.sdk.ad;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

public class LoopFullAd {

    public static void loadingLoopInterstitialAd(Activity activity,
            MoPubInterstitial.InterstitialAdListener listener) {
        MoPubInterstitial interstitial = new MoPubInterstitial(activity);
        interstitial.setInterstitialAdListener(listener);
        interstitial.load();
    }
}
