// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    private PAGAppOpenAd() {}

    public static void loadAd(String adUnitId, PAGAppOpenRequest request,
                              PAGAppOpenAdLoadListener listener) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (valid) {
                listener.onAdLoaded(new PAGAppOpenAd());
            } else {
                listener.onError(4001, "Ad unit id is empty");
            }
        });
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShowed, then onAdDismissed, both posted to the main thread. */
    public void show(Activity activity) {
        PAGAppOpenAdInteractionListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShowed);
        main.post(l::onAdDismissed);
    }
}
