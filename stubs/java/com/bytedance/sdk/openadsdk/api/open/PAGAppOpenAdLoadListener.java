// Stand-in for Pangle's PAGAppOpenAdLoadListener (com.bytedance.sdk.openadsdk.api.open): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGAppOpenAd appOpenAd);
}
