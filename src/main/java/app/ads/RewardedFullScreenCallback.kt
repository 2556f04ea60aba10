/*
 * Follows one shown rewarded ad through the shared CachedAdBase flags: displaying is true while
 * the ad is on screen. The controller's ad is discarded as soon as it appears, so
 * RewardedAdController must load again before the next show.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

import app.ads.core.CachedAdBase

class RewardedFullScreenCallback(val listener: AdShowedListener?, val cache: RewardedAdController) : FullScreenContentCallback() {
    /**
     * Dismissal updates only the shared flags and starts no new load.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // lastShownMillis marks when the ad left the screen.
        CachedAdBase.lastShownMillis = System.currentTimeMillis()
        CachedAdBase.displaying = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // displaying is reset so that a failed show leaves no ad marked as on screen.
        CachedAdBase.displaying = false
        listener?.onError(ErrorCode.LOADED_ERROR)
        cache.holder?.ad?.loader = null
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        CachedAdBase.displaying = true
        listener?.onAdShowed()
        cache.holder?.ad?.loader = null
        // A shown ad is spent: the next loadAd fetches a new one.
        cache.loaded = false
        cache.rewardedAd = null
    }

}
