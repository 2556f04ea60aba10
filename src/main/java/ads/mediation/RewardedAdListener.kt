/*
 * Maps MAX rewarded callbacks for one load onto adapter state and the app's loader and show
 * listeners. Load success and failure update loaded, rewardedAd and the holder's loader as the app
 * open listener does. Display sets the CachedAdBase displaying flag, shared by all instances, and
 * clears loaded so the same ad is not shown twice. The reward reaches the caller through onAdHide.
 * No reload starts after the ad is hidden.
 */
package ads.mediation

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import app.ads.core.CachedAdBase
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel

class RewardedAdListener(
    val adapter: RewardedAdAdapter,
    val show: Boolean,
    val loaderListener: AdLoaderListener?,
    val request: AdRequest,
    var showedListener: AdShowedListener?) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        adapter.loadedAtMillis = System.currentTimeMillis()
        adapter.loaded = true
        if (show) {
            // The loader listener hears onLoaded before show runs, so it is notified even if show
            // then refuses.
            loaderListener?.onLoaded()
            adapter.show(request)
        } else {
            adapter.holder?.let { it.ad.loader = adapter }
            loaderListener?.onLoaded()
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adapter.loaded = false
        adapter.rewardedAd = null
        adapter.holder?.let { it.ad.loader = null }
        loaderListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        CachedAdBase.displaying = true
        showedListener?.onAdShowed()
        // Clearing loaded here makes the next isFresh check fail, so a new load is needed before
        // another show.
        adapter.loaded = false
        adapter.holder?.let { it.ad.loader = null }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A display failure leaves loaded and rewardedAd untouched, unlike the app open listener.
        showedListener?.onError(ErrorCode.SHOW_ERROR)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // The reward's label and amount reach the caller only through onAdHide, wrapped in a
        // RewardModel.
        showedListener?.onAdHide(RewardModel(reward.label, reward.amount))
    }

    override fun onAdHidden(ad: MaxAd) {
        // Here the last-shown time is stamped when the ad is hidden, whereas the app open listener
        // stamps it on display.
        CachedAdBase.lastShownMillis = System.currentTimeMillis()
        CachedAdBase.displaying = false
    }

    override fun onAdClicked(ad: MaxAd) {}
    override fun onRewardedVideoStarted(ad: MaxAd) {}
    override fun onRewardedVideoCompleted(ad: MaxAd) {}
}
