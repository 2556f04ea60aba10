// Stand-in for Pangle's PAGRewardedAdLoadListener (com.bytedance.sdk.openadsdk.api.reward): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGRewardedAd rewardedAd);
}
