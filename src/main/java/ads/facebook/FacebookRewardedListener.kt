package ads.facebook

import app.ads.core.CachedAdBase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class FacebookRewardedListener(
    val rewardedAd: FacebookRewardedAd,
    var showListener: AdShowedListener?,
    val showOnLoad: Boolean,
    val loaderListener: AdLoaderListener?,
    val request: AdRequest
): RewardedVideoAdListener {

    /**
     * A load failure is reported to the loader listener as LOADED_ERROR. The holder reference is
     * dropped so the failed ad is not served.
     */
    override fun onError(ad: Ad?, error: AdError) {
        rewardedAd.loaded = false
        loaderListener?.onError(ErrorCode.LOADED_ERROR)
        rewardedAd.holder?.ad?.loader = null
    }

    override fun onAdLoaded(ad: Ad) {
        rewardedAd.loadedAtMillis = System.currentTimeMillis()
        rewardedAd.loaded = true

        // In this branch onLoaded fires before show, and the holder is never given this ad.
        if (showOnLoad) {
            loaderListener?.onLoaded()
            rewardedAd.show(request)
        } else {
            rewardedAd.holder?.ad?.loader = rewardedAd
            loaderListener?.onLoaded()
        }
    }

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}

    /**
     * Completion, or a close before it, ends the display. It clears the shared displaying flag,
     * records lastShownMillis and marks the ad as used.
     */
    override fun onRewardedVideoCompleted() {
        CachedAdBase.lastShownMillis = System.currentTimeMillis()
        CachedAdBase.displaying = false
        showListener?.onAdHide(null)
        rewardedAd.loaded = false
    }

    override fun onRewardedVideoClosed() {
        // A close after completion finds the ad already used.
        if (rewardedAd.loaded) onRewardedVideoCompleted()
    }
}
