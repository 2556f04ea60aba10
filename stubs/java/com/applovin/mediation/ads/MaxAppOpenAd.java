// Stand-in for AppLovin MAX's MaxAppOpenAd (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

/**
 * A MAX app open ad: a load with an empty ad unit id fails, any other succeeds; showing a loaded
 * ad reports displayed then hidden, showing without one reports a display failure.
 */
public class MaxAppOpenAd {
    private final AdUnitState<MaxAdListener> adUnit;

    public MaxAppOpenAd(String adUnitId, Context context) {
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
