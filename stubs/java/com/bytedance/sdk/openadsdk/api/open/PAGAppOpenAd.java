// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.internal.AdCallbacks;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    private PAGAppOpenAd() {}

    public static void loadAd(String adUnitId, PAGAppOpenRequest request,
                              PAGAppOpenAdLoadListener listener) {
        AdCallbacks.load(adUnitId, listener, PAGAppOpenAdLoadListener::onError,
                l -> l.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShowed, then onAdDismissed, both posted to the main thread. */
    public void show(Activity activity) {
        PAGAppOpenAdInteractionListener l = listener;
        if (l == null) return;
        AdCallbacks.post(l::onAdShowed, l::onAdDismissed);
    }
}
