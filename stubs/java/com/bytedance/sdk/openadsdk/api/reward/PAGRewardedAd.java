// Stand-in for Pangle's PAGRewardedAd (com.bytedance.sdk.openadsdk.api.reward): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.internal.AdCallbacks;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd() {}

    public static void loadAd(String adUnitId, PAGRewardedRequest request,
                              PAGRewardedAdLoadListener listener) {
        AdCallbacks.load(adUnitId, listener, PAGRewardedAdLoadListener::onError,
                l -> l.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: onAdShowed, onUserEarnedReward, then onAdDismissed, all posted to the main thread. */
    public void show(Activity activity) {
        PAGRewardedAdInteractionListener l = listener;
        if (l == null) return;
        AdCallbacks.post(l::onAdShowed, () -> l.onUserEarnedReward(new PAGRewardItem(1, "reward")),
                l::onAdDismissed);
    }
}
