// Stand-in for MoPub's ad error codes (an ad service, not rebuilt here). The stand-in
// interstitial never fails, so no code is ever given.
package com.mopub.mobileads;

/**
 * MoPub's enum has constants such as NO_FILL; this stub has none.
 */
public enum MoPubErrorCode {
}
