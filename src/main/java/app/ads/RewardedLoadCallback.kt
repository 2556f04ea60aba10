/*
 * Receives the result of one rewarded ad load for RewardedAdController. A success stores the ad
 * with its load time, then either shows it at once or registers the controller as the holder's
 * loader. A failure clears the ad and reports LOADED_ERROR.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class RewardedLoadCallback(val cache: RewardedAdController, val listener: AdLoaderListener?, val show: Boolean, val request: AdRequest): RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failed load leaves the holder's loader untouched.
        cache.loaded = false
        cache.rewardedAd = null
        listener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        cache.loadedAtMillis = System.currentTimeMillis()
        cache.rewardedAd = rewardedAd
        cache.loaded = true
        if (show) {
            listener?.onLoaded()
            cache.show(request)
        }
        else {
            cache.holder?.ad?.loader = cache
            listener?.onLoaded()
        }
    }
}
