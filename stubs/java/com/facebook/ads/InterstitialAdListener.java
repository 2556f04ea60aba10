// Stand-in for Meta Audience Network's InterstitialAdListener (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** Callbacks of an interstitial ad. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
