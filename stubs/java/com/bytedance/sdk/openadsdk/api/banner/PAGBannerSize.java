// Stand-in for Pangle's PAGBannerSize (com.bytedance.sdk.openadsdk.api.banner): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    final int width;
    final int height;

    private PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
