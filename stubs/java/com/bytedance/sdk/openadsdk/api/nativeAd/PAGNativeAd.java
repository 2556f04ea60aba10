// Stand-in for Pangle's PAGNativeAd (com.bytedance.sdk.openadsdk.api.nativeAd): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.internal.AdCallbacks;

import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData nativeAdData;

    private PAGNativeAd(PAGNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    public static void loadAd(String adUnitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        AdCallbacks.loadWithContext(adUnitId, listener, PAGNativeAdLoadListener::onError,
                (l, context) -> l.onAdLoaded(new PAGNativeAd(new PAGNativeAdData(context, adUnitId))));
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    /**
     * Registers the ad's views: the impression is reported through onAdShowed (posted to the
     * main thread), and a click on any creative or clickable view through onAdClicked.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews,
                                           List<View> clickViews, View dislikeView,
                                           PAGNativeAdInteractionListener listener) {
        if (listener == null) return;
        View.OnClickListener click = v -> AdCallbacks.post(listener::onAdClicked);
        if (creativeViews != null) for (View v : creativeViews) if (v != null) v.setOnClickListener(click);
        if (clickViews != null) for (View v : clickViews) if (v != null) v.setOnClickListener(click);
        AdCallbacks.post(listener::onAdShowed);
    }
}
