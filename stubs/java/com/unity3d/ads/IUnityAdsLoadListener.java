// Stand-in for Unity Ads' IUnityAdsLoadListener (com.unity3d.ads): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
