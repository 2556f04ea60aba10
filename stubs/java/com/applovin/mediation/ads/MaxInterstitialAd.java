// Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * A MAX interstitial: a load with an empty ad unit id fails, any other succeeds; showing a loaded
 * ad reports displayed then hidden, showing without one reports a display failure.
 */
public class MaxInterstitialAd {
    private final AdUnitState<MaxAdListener> adUnit;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        adUnit = new AdUnitState<>(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        adUnit.listener = listener;
    }

    public void loadAd() {
        adUnit.load();
    }

    public void showAd() {
        adUnit.show();
    }
}
