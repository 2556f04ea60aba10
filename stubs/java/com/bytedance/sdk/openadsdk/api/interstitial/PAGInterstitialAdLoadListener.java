// Stand-in for Pangle's PAGInterstitialAdLoadListener (com.bytedance.sdk.openadsdk.api.interstitial): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGInterstitialAd interstitialAd);
}
