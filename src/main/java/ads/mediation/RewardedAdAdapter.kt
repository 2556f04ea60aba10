/*
 * Wraps one MAX rewarded ad unit. loadAd short-circuits when the ad is fresh. Otherwise it
 * requires an Activity, takes the unit's MaxRewardedAd instance, installs a new
 * RewardedAdListener, stores the instance and starts loading. show checks canShow and isFresh,
 * then hands its own showed listener to the current RewardedAdListener. Display and reward
 * callbacks therefore reach the caller of show, not the caller of load. A refused show never
 * starts a new load.
 */
package ads.mediation

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import app.ads.core.CachedAdBase
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class RewardedAdAdapter(id: String, refreshIntervalMillis: Long) : CachedAdBase(id, refreshIntervalMillis) {

    // Handle for the loaded ad
    var rewardedAd: MaxRewardedAd? = null
    var adListener: RewardedAdListener? = null

    override fun show(request: AdRequest) {
        val context = request.context
        val showedListener = request.adShowedListener
        // Both checks must pass. Unlike the app open adapter, a refused show reports SHOW_ERROR
        // without starting a background load.
        if (!canShow() || !isFresh()) {
            showedListener?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        if (context is Activity) {
            if (rewardedAd != null) {
                // The show request's listener hears the display and the reward.
                adListener?.showedListener = showedListener
                rewardedAd?.showAd()
            } else {
                showedListener?.onError(ErrorCode.SHOW_ERROR)
            }
        } else {
            showedListener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun loadAd(show: Boolean, request: AdRequest) {

        val context = request.context
        val showedListener = request.adShowedListener
        val adLoaderListener = request.adLoaderListener

        if (isFresh()) {
            if (show) {
                show(request)
            } else {
                adLoaderListener?.onLoaded()
            }
            return
        }

        // An Activity is required both to obtain the instance and to load it.
        if (context is Activity) {
            // setListener replaces the instance's listener, so callbacks go to this call's flags
            // and listeners, until show hands on its own show listener.
            val rewardedAd = MaxRewardedAd.getInstance(adUnitId, context).also {
                adListener = RewardedAdListener(
                    adapter = this,
                    show = show,
                    showedListener = showedListener,
                    loaderListener = adLoaderListener,
                    request = request
                )
                it.setListener(adListener)
            }
            this.rewardedAd = rewardedAd
            rewardedAd.loadAd()
        } else {
            // A non-Activity context only reports LOADED_ERROR. The adapter's fields are left
            // unchanged.
            adLoaderListener?.onError(ErrorCode.LOADED_ERROR)
        }
    }
}
