// Stand-in for Pangle's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api.interstitial): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.internal.AdCallbacks;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd() {}

    public static void loadAd(String adUnitId, PAGInterstitialRequest request,
                              PAGInterstitialAdLoadListener listener) {
        AdCallbacks.load(adUnitId, listener, PAGInterstitialAdLoadListener::onError,
                l -> l.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShowed, then onAdDismissed, both posted to the main thread. */
    public void show(Activity activity) {
        PAGInterstitialAdInteractionListener l = listener;
        if (l == null) return;
        AdCallbacks.post(l::onAdShowed, l::onAdDismissed);
    }
}
