/*
 * Gets Unity's load result for one InterstitialAd2 request. On success it sets loaded and
 * loadedAtMillis, which feed isFresh. It then either reports onLoaded and shows at once, or links
 * the holder's ad to the interstitial and reports onLoaded.
 */
package ads.unity

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialLoadListener(
    val interstitial: InterstitialAd2,
    val showAfterLoad: Boolean,
    val listener: AdLoaderListener?,
    val request: AdRequest,
) : IUnityAdsLoadListener {

    override fun onUnityAdsAdLoaded(placementId: String) {
        interstitial.loaded = true
        interstitial.loadedAtMillis = System.currentTimeMillis()
        if (showAfterLoad) {
            // Load is reported before show, so the show callbacks come after onLoaded.
            listener?.onLoaded()
            interstitial.show(request)
        } else {
            interstitial.holder?.ad?.loader = interstitial
            listener?.onLoaded()
        }
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String,
    ) {
        // The failure details are dropped; the caller gets only LOADED_ERROR.
        interstitial.loaded = false
        interstitial.holder?.ad?.loader = null
        listener?.onError(ErrorCode.LOADED_ERROR)
    }
}
