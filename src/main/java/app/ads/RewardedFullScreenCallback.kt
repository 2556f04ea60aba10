package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

import app.ads.core.CachedAdBase

/**
 * Keeps the global display state on CachedAdBase in step with the rewarded ad's full-screen
 * lifecycle.
 */
class RewardedFullScreenCallback(val listener: AdShowedListener?, val cache: RewardedAdController) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // lastTimeDisplay marks when the ad left the screen.
        CachedAdBase.lastTimeDisplay = System.currentTimeMillis()
        CachedAdBase.isDisplaying = false
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        // Reset here as well as on dismiss, because a show that failed is never dismissed.
        CachedAdBase.isDisplaying = false
        listener?.onError(ErrorCode.LOADED_ERROR)
        cache.holder?.ad?.loaded = null
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        CachedAdBase.isDisplaying = true
        listener?.onAdShowed()
        cache.holder?.ad?.loaded = null
    }

}
