// Stand-in for AppLovin MAX's MaxNativeAdListener (com.applovin.mediation.nativeAds): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Callbacks of a native ad loader, delivered on the main thread; each does nothing unless overridden. */
public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {}

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}

    public void onNativeAdClicked(MaxAd ad) {}
}
