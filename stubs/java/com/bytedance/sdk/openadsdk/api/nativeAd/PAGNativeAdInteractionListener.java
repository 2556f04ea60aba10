// Stand-in for Pangle's PAGNativeAdInteractionListener (com.bytedance.sdk.openadsdk.api.nativeAd): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
