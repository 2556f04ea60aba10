/*
 * Loads and shows a Facebook rewarded video, using freshness and display state inherited from
 * CachedAdBase. loadAd reuses a fresh ad, or else creates a RewardedVideoAd and a
 * FacebookRewardedListener that records the load and, later, completion. show needs an Activity
 * context. On success it hands its listener to the stored listener object and sets the shared
 * displaying flag, which completion or close clears.
 */
package ads.facebook

import android.app.Activity
import app.ads.core.CachedAdBase
import com.facebook.ads.RewardedVideoAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

/**
 * Facebook rewarded video ad.
 */
class FacebookRewardedAd(id: String, refreshIntervalMillis: Long): CachedAdBase(id, refreshIntervalMillis) {

    var rewardedVideoAd: RewardedVideoAd? = null
    /**
     * Kept so show can route completion callbacks to a later show request's listener.
     */
    var adListener: FacebookRewardedListener? = null

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val activity = request.context
        //loader
        val loaderListener = request.adLoaderListener
        val showListener = request.adShowedListener

        if (isFresh()) {
            if (showOnLoad) {
                show(request)
            } else {
                holder?.ad?.loader = this
                loaderListener?.onLoaded()
            }
            return
        }

        val ad = RewardedVideoAd(activity, adUnitId)
        rewardedVideoAd = ad

        val adListener = FacebookRewardedListener(this, showListener, showOnLoad, loaderListener, request)
        this.adListener = adListener

        ad.loadAd(
            ad.buildLoadAdConfig()
                .withAdListener(adListener)
                .build()
        )

    }

    override fun show(request: AdRequest) {
        val activity = request.context//must be Activity
        val showListener = request.adShowedListener

        // The context must be an Activity for the show to proceed.
        if (!canShow() || !isFresh() || activity !is Activity) {
            showListener?.onError(ErrorCode.SHOW_ERROR)
            return
        }

        // didShow is null when rewardedVideoAd was never created, false when the SDK did not show.
        val didShow = rewardedVideoAd?.show()
        // The holder reference is dropped after any show attempt, whether it succeeded or failed.
        holder?.ad?.loader = null
        if (didShow != true) {
            showListener?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        // The show request's listener hears the completion, which the SDK reports later.
        adListener?.showListener = showListener
        // This stays true until the listener's completion or close handler resets it.
        CachedAdBase.displaying = true
        showListener?.onAdShowed()
    }

}
