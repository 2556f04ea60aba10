/*
 * Tracks one shown app open ad. It sets the shared displaying flag while the ad is on screen and
 * clears it on dismiss, stamps lastShownMillis, then empties the cache and, if the request allows,
 * preloads the next ad without showing it.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

import app.ads.core.ExpiringAd

class AppOpenFullScreenCallback(val cache: AppOpenAdCache, val request: AdRequest, val listener: AdShowedListener?) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        ExpiringAd.displaying = false
        ExpiringAd.lastShownMillis = System.currentTimeMillis()
        // Dropped on dismiss so this ad object is not shown again, nor counts as fresh.
        cache.mAppOpenAd = null
        cache.loaded = false
        if (request.isAllowLoadNext) {
            // The follow-up request is built only from the original context, not copied from the
            // original request.
            val newRequest = AdRequest(AdRequest.Builder(request.context))
            cache.loadAd(false, newRequest)
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        ExpiringAd.displaying = true
        listener?.onAdShowed()
        // Once the ad has been shown, and likewise when showing fails, the holder no longer points
        // at a loader.
        cache.holder?.ad?.loader = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        listener?.onError(ErrorCode.SHOW_ERROR)
        cache.holder?.ad?.loader = null
    }

}
