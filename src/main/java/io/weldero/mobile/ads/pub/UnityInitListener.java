/*
 * Passes Unity Ads initialization results to a WeldeRoAd. Success increments its init counter and
 * then notifies its current init listener; failure sends INIT_ERROR to that listener if one is
 * set.
 */
package io.weldero.mobile.ads.pub;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;

/** Counts a completed Unity initialization and reports failures to the init listener. */
@SuppressWarnings("ALL")
public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final WeldeRoAd ad;
    
    public UnityInitListener(WeldeRoAd ad) { this.ad = ad; }
    
    @Override public void onInitializationComplete() {
        // The counter changes under the ad's monitor, so it stays consistent only if other writers
        // lock the same object; notification runs after the lock is released.
        synchronized (ad) { ad.initCount++; }
        ad.notifyInitListener(ad.initListener);
    }
    
    @Override public void onInitializationFailed(
            UnityAds.UnityAdsInitializationError error, String message) {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        InitAdListener listener = ad.initListener;
        if (listener != null) listener.onError(ErrorCode.INIT_ERROR);
    }
}
