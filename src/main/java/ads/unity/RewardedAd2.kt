/*
 * Serves Unity rewarded videos. loadAd requests the placement with a UnityLoadListener, and show
 * plays it with default UnityAdsShowOptions and a RewardedShowListener. show refuses unless
 * canShow, isFresh and an Activity context all hold. Debug builds swap adUnitId for a fixed test
 * placement.
 */
package ads.unity

import android.app.Activity
import app.ads.core.CachedAdBase
import app.flags.GlobalFlags
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class RewardedAd2(adUnitId: String, refreshIntervalMillis: Long) : CachedAdBase(adUnitId, refreshIntervalMillis) {

    override fun show(request: AdRequest) {
        val activity = request.context
        val callback = request.adShowedListener
        // All three refusal reasons map to the same SHOW_ERROR, so the caller cannot tell which
        // one failed.
        if (!canShow() || !isFresh() || activity !is Activity) {
            callback?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        UnityAds.show(
            activity,
            if (GlobalFlags.isDebug) "Rewarded_Android" else adUnitId,
            UnityAdsShowOptions(),
            RewardedShowListener(callback, this, request, activity),
        )
    }

    override fun loadAd(showAfterLoad: Boolean, request: AdRequest) {
        val listener = request.adLoaderListener
        // A fresh cached ad skips the network. Without showing, it links the holder's ad to this
        // unit before reporting onLoaded.
        if (isFresh()) {
            if (showAfterLoad) show(request) else {
                holder?.ad?.loader = this
                listener?.onLoaded()
            }
            return
        }

        val adId = if (GlobalFlags.isDebug) "Rewarded_Android" else adUnitId
        UnityAds.load(
            adId,
            UnityLoadListener(this, showAfterLoad, listener, request),
        )
    }
}
