// Stand-in for AppLovin MAX's MaxNativeAdView (com.applovin.mediation.nativeAds): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A native ad view: a real view holding the binder's layout, inflated into itself. */
public class MaxNativeAdView extends FrameLayout {
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }
}
