// Stand-in for Unity Ads' UnityBannerSize (com.unity3d.services.banners): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
