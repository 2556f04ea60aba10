// Stand-in for Unity Ads' UnityAdsShowOptions (com.unity3d.ads): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
