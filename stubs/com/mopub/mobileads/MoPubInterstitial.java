// Stand-in for MoPub's interstitial ad (an ad service, not rebuilt here): the members that the
// SDK calls. It has no network: load() delivers a blank ad at once, and show() reports it shown
// and, as a blank ad has nothing to show, dismissed.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener mListener;
    private boolean mReady;

    /** The ad for the activity; a blank ad needs nothing from it. */
    public MoPubInterstitial(Activity activity) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Calls onInterstitialLoaded before returning; MoPub reports the load later, after a network
     * request.
     */
    public void load() {
        mReady = true;
        if (mListener != null) {
            mListener.onInterstitialLoaded(this);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        if (mListener != null) {
            mListener.onInterstitialShown(this);
            mListener.onInterstitialDismissed(this);
        }
    }
}
