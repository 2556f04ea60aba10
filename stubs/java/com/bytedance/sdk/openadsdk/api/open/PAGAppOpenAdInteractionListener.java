// Stand-in for Pangle's PAGAppOpenAdInteractionListener (com.bytedance.sdk.openadsdk.api.open): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
