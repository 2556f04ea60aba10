/*
 * Follows one interstitial playback. On start it reports the ad shown and clears both the holder
 * link and loaded. On failure it drops the holder link and reports SHOW_ERROR, leaving loaded
 * unchanged. On completion it stamps the shared last-shown time and may start a new load.
 */
package ads.unity

import android.content.Context
import app.ads.core.TimedAd
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialShowListener(
    val ad: InterstitialAd2,
    val listener: AdShowedListener?,
    val request: AdRequest,
    val context: Context,
) : IUnityAdsShowListener {

    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String,
    ) {
        ad.holder?.ad?.loader = null
        listener?.onError(ErrorCode.SHOW_ERROR)
    }

    override fun onUnityAdsShowStart(placementId: String) {
        listener?.onAdShowed()
        ad.holder?.ad?.loader = null
        ad.loaded = false
    }

    override fun onUnityAdsShowClick(placementId: String) = Unit

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState,
    ) {
        // A member of the TimedAd class itself, so every TimedAd shares this one value.
        TimedAd.lastShownMillis = System.currentTimeMillis()
        if (request.isAllowLoadNext) {
            val builder = AdRequest.Builder(context)
            // The new request is built only from the stored context, and showAfterLoad is false,
            // so the next ad is loaded and waits to be shown.
            ad.loadAd(false, AdRequest(builder))
        }
    }
}
