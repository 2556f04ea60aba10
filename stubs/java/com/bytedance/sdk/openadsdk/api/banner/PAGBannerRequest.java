// Stand-in for Pangle's PAGBannerRequest (com.bytedance.sdk.openadsdk.api.banner): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
