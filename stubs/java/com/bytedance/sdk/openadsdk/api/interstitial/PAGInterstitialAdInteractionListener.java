// Stand-in for Pangle's PAGInterstitialAdInteractionListener (com.bytedance.sdk.openadsdk.api.interstitial): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
