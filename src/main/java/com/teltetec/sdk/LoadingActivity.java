/*
 * Splash screen that starts loading an interstitial ad and, 7.5 seconds later, shows it if one has
 * loaded or else opens MA. When a shown ad is dismissed the listener opens MA, and every path to
 * MA also finishes this activity. The ad listener fills mLoopInterstitialAd, the timer reads it on
 * the UI thread, and the back key is swallowed so the wait cannot be skipped.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.teltetec.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {

    /**
     * Milliseconds, as Timer.schedule takes them; the ad has this long to load before the
     * fallback.
     */
    private static final int WAIT_TIME = 7500;
    //Timer
    private Timer waitTimer;
    //mopub interstitialAd
    private MoPubInterstitial mLoopInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        SDKUtil.setDEBUG_MODE(this);
        LoopFullAd.loadingLoopInterstitialAd(this, mMopubInterstitialAdListener);
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the check and the show or
                // startActivity are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSplashInterstitialAd();
                    }
                });
            }
        }, WAIT_TIME);
    }

    private MoPubInterstitial.InterstitialAdListener mMopubInterstitialAdListener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            // Only a ready ad is kept; a failed load leaves the field null and the timer then
            // falls back to MA.
            if (interstitial.isReady()) {
                mLoopInterstitialAd = interstitial;
                LogUtil.i("Loading exitInterstitial succeed -- LoadingActivity!");
            } else {
               LogUtil.i("Loading exitInterstitial failed -- LoadingActivity!");
            }
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {}

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            LogUtil.i("interstitial onInterstitialClicked");
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            LogUtil.i("interstitial onInterstitialDismissed");
            startMainActivity();
        }
    };

    private void showSplashInterstitialAd() {
        if (mLoopInterstitialAd != null && mLoopInterstitialAd.isReady()) {
            mLoopInterstitialAd.show();
        } else {
            startMainActivity();
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MA.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the pending task from firing after the activity is gone, e.g. when it
        // is destroyed before 7.5 s pass.
        waitTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the user waits for the ad or the timer.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
