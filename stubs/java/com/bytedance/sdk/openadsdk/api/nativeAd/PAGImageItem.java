// Stand-in for Pangle's PAGImageItem (com.bytedance.sdk.openadsdk.api.nativeAd): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
    private final String imageUrl;

    PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Null in the stub, so callers fetch nothing over the network. */
    public String getImageUrl() {
        return imageUrl;
    }
}
