// Stand-in for AppLovin MAX's MaxAdView (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

/** A MAX banner: a real view; a load with an empty ad unit id fails, any other succeeds. */
public class MaxAdView extends FrameLayout {
    private final AdUnitState<MaxAdViewAdListener> adUnit;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        adUnit = new AdUnitState<>(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) {
        adUnit.listener = listener;
    }

    public void loadAd() {
        adUnit.load();
    }
}
