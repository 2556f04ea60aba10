/*
 * Records the Unity Ads load result on a RewardedAd2 and tells an optional AdLoaderListener. On
 * success it stamps the load time and sets loaded. It then either reports and shows at once, or
 * registers the owner as its pending slot's loader and reports. On failure it clears loaded and
 * the slot loader and reports LOADED_ERROR.
 */
package ads.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.adholder.PendingAdHolder;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

/** Load callback. Immediate-show path calls show() here. */
public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final RewardedAd2 owner;
    public final boolean showImmediately;
    public final AdLoaderListener loaderListener;
    public final AdRequest request;
    
    public UnityLoadListener(RewardedAd2 owner, boolean showImmediately,
                             AdLoaderListener loaderListener, AdRequest request) {
        this.owner = owner; this.showImmediately = showImmediately;
        this.loaderListener = loaderListener; this.request = request;
    }
    
    @Override public void onUnityAdsAdLoaded(String placementId) {
        owner.loadedAtMillis = System.currentTimeMillis();
        owner.loaded = true;
        
        if (showImmediately) {
            // On this path the listener hears onLoaded before show(request) runs, and the slot is
            // never given the owner as its loader.
            if (loaderListener != null) loaderListener.onLoaded();
            owner.show(request);
        } else {
            PendingAdHolder holder = owner.holder;
            // Setting the slot's loader before onLoaded lets a listener that reacts to the event
            // find the ready ad in the slot.
            if (holder != null) holder.ad.loader = owner;
            if (loaderListener != null) loaderListener.onLoaded();
        }
    }
    
    @Override public void onUnityAdsFailedToLoad(String placementId,
                                                 UnityAds.UnityAdsLoadError error, String message) {
        owner.loaded = false;
        PendingAdHolder holder = owner.holder;
        // The slot is cleared as well, so a failed ad does not stay registered as the slot's
        // loader.
        if (holder != null) holder.ad.loader = null;
        if (loaderListener != null) loaderListener.onError(ErrorCode.LOADED_ERROR);
    }
}
