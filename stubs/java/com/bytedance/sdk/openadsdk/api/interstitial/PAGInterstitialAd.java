// Stand-in for Pangle's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api.interstitial): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd() {}

    public static void loadAd(String adUnitId, PAGInterstitialRequest request,
                              PAGInterstitialAdLoadListener listener) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (valid) {
                listener.onAdLoaded(new PAGInterstitialAd());
            } else {
                listener.onError(4001, "Ad unit id is empty");
            }
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShowed, then onAdDismissed, both posted to the main thread. */
    public void show(Activity activity) {
        PAGInterstitialAdInteractionListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShowed);
        main.post(l::onAdDismissed);
    }
}
