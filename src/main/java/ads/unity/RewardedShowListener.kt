/*
 * Follows one rewarded playback. CachedAdBase.displaying is set when playback starts and cleared
 * when it completes. Both start and failure clear the holder link and loaded, so the same ad is
 * not offered again. Completion stamps the last-shown time, reports the hide, and may start a new
 * load.
 */
package ads.unity

import android.content.Context
import app.ads.core.CachedAdBase
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class RewardedShowListener(
    val listener: AdShowedListener?,
    val ad: RewardedAd2,
    val request: AdRequest,
    val context: Context,
) : IUnityAdsShowListener {

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?,
    ) {
        // Failure leaves displaying as it was, since only start and completion change that flag.
        listener?.onError(ErrorCode.SHOW_ERROR)
        ad.holder?.ad?.loader = null
        ad.loaded = false
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        CachedAdBase.displaying = true
        listener?.onAdShowed()
        ad.holder?.ad?.loader = null
        ad.loaded = false
    }

    override fun onUnityAdsShowClick(placementId: String?) = Unit

    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?,
    ) {
        // Both fields belong to the CachedAdBase class, so all rewarded units share them.
        CachedAdBase.lastShownMillis = System.currentTimeMillis()
        CachedAdBase.displaying = false
        // onAdHide is given null and fires on every completion state, whether the video was
        // skipped or finished.
        listener?.onAdHide(null)
        if (request.isAllowLoadNext) {
            val builder = AdRequest.Builder(context)
            // With showAfterLoad false, the next ad is only cached, built from the stored context
            // alone.
            ad.loadAd(false, AdRequest(builder))
        }
    }
}
