// Stand-in for AppLovin MAX's MaxAdListener (com.applovin.mediation): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation;

/** Callbacks of a MAX ad, all delivered on the main thread. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);
}
