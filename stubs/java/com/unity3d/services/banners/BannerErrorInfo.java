// Stand-in for Unity Ads' BannerErrorInfo (com.unity3d.services.banners): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
