/*
 * Serves Unity interstitials through the static UnityAds API. loadAd requests the placement with
 * an InterstitialLoadListener, and show plays it with an InterstitialShowListener. Unity keeps the
 * loaded ad itself, so this unit tracks only the loaded flag and the timestamps checked by
 * isFresh. Debug builds use a fixed test placement instead of adUnitId.
 */
package ads.unity

import android.app.Activity
import app.ads.core.TimedAd
import app.flags.GlobalFlags
import com.unity3d.ads.UnityAds
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialAd2(adUnitId: String, refreshIntervalMillis: Long) :
    TimedAd(adUnitId, refreshIntervalMillis) {

    override fun show(request: AdRequest) {
        val activity = request.context
        val callback = request.adShowedListener
        if (!canShow()) {
            callback?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        if (activity !is Activity) {
            callback?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        UnityAds.show(
            activity,
            if (GlobalFlags.isDebug) "Interstitial_Android" else adUnitId,
            InterstitialShowListener(this, callback, request, activity),
        )
    }

    /**
     * A fresh ad needs both the base check and a finished load, so a pending or failed load is
     * never reused.
     */
    override fun isFresh(): Boolean = super.isFresh() && loaded

    override fun loadAd(showAfterLoad: Boolean, request: AdRequest) {
        val activity = request.context
        val listener = request.adLoaderListener

        if (isFresh()) {
            if (showAfterLoad) show(request) else listener?.onLoaded()
            return
        }

        if (activity !is Activity) {
            listener?.onError(ErrorCode.LOADED_ERROR)
            return
        }

        // Cleared before the request so that isFresh stays false until the load listener reports
        // success.
        loaded = false
        val adId = if (GlobalFlags.isDebug) "Interstitial_Android" else adUnitId
        UnityAds.load(
            adId,
            InterstitialLoadListener(this, showAfterLoad, listener, request),
        )
    }
}
