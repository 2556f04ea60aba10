// Stand-in for Pangle's PAGNativeAd (com.bytedance.sdk.openadsdk.api.nativeAd): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData nativeAdData;

    private PAGNativeAd(PAGNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    public static void loadAd(String adUnitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            Context context = PAGSdk.context();
            if (!valid) {
                listener.onError(4001, "Ad unit id is empty");
            } else if (context == null) {
                listener.onError(4002, "PAGSdk.init was not called");
            } else {
                listener.onAdLoaded(new PAGNativeAd(new PAGNativeAdData(context, adUnitId)));
            }
        });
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
        Handler main = new Handler(Looper.getMainLooper());
        View.OnClickListener click = v -> main.post(listener::onAdClicked);
        if (creativeViews != null) for (View v : creativeViews) if (v != null) v.setOnClickListener(click);
        if (clickViews != null) for (View v : clickViews) if (v != null) v.setOnClickListener(click);
        main.post(listener::onAdShowed);
    }
}
