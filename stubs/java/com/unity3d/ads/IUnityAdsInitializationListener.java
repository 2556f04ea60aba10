// Stand-in for Unity Ads' IUnityAdsInitializationListener (com.unity3d.ads): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
