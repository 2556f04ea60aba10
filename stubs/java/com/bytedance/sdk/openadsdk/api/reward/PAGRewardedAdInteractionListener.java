// Stand-in for Pangle's PAGRewardedAdInteractionListener (com.bytedance.sdk.openadsdk.api.reward): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String errorMsg);
}
