// Stand-in for Pangle's PAGRewardedAd (com.bytedance.sdk.openadsdk.api.reward): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd() {}

    public static void loadAd(String adUnitId, PAGRewardedRequest request,
                              PAGRewardedAdLoadListener listener) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (valid) {
                listener.onAdLoaded(new PAGRewardedAd());
            } else {
                listener.onError(4001, "Ad unit id is empty");
            }
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShowed, onUserEarnedReward, then onAdDismissed, all posted to the main thread. */
    public void show(Activity activity) {
        PAGRewardedAdInteractionListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShowed);
        main.post(() -> l.onUserEarnedReward(new PAGRewardItem(1, "reward")));
        main.post(l::onAdDismissed);
    }
}
