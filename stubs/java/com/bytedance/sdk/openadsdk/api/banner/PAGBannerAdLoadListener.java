// Stand-in for Pangle's PAGBannerAdLoadListener (com.bytedance.sdk.openadsdk.api.banner): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGBannerAd bannerAd);
}
