/*
 * Loads and shows a Google Mobile Ads rewarded ad. It uses CachedAdBase's isFresh to decide
 * whether a cached ad can be reused instead of requesting a new one. loadAd passes results to a
 * RewardedLoadCallback. show installs a RewardedFullScreenCallback, presents the ad in an Activity
 * and forwards the earned reward to the show listener. The holder ad's loader is cleared on every
 * show attempt that passes the checks.
 */
package app.ads

import android.app.Activity
import app.ads.core.CachedAdBase
import app.flags.GlobalFlags
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel

class RewardedAdController(
    id: String,
    refreshIntervalMillis: Long
) : CachedAdBase(id, refreshIntervalMillis) {

    var rewardedAd: RewardedAd? = null

    override fun show(request: AdRequest) {
        val context = request.context
        val listener = request.adShowedListener

        // A failure of any of the three checks reports SHOW_ERROR; presenting needs an Activity.
        if (!canShow() || !isFresh() || context !is Activity) {
            listener?.onError(ErrorCode.SHOW_ERROR)
            return
        }

        rewardedAd?.fullScreenContentCallback =
            RewardedFullScreenCallback(listener, this)

        // If rewardedAd is null, the safe call skips show and yields null, so the elvis branch
        // reports SHOW_ERROR; the callback assignment above was skipped too.
        rewardedAd?.show(context) { rewardItem ->
            dispatchReward(listener, rewardItem)
        } ?: listener?.onError(ErrorCode.SHOW_ERROR)

        // This runs whether or not the ad was actually shown.
        holder?.ad?.let { it.loader = null }
    }

    override fun loadAd(
        autoShow: Boolean,
        request: AdRequest
    ) {
        val context = request.context
        val listener: AdLoaderListener? = request.adLoaderListener

        // A fresh cached ad is reused, the same way a loaded ad is reused in the other
        // controllers.
        if (isFresh()) {
            if (autoShow) show(request)
            else listener?.onLoaded()
            return
        }

        // When GlobalFlags.isDebug is true, the fixed unit id replaces adUnitId.
        RewardedAd.load(
            context,
            if (GlobalFlags.isDebug)
                "ca-app-pub-3940256099942544/5224354917"
            else adUnitId,
            com.google.android.gms.ads.AdRequest.Builder().build(),
            RewardedLoadCallback(this, listener, autoShow, request)
        )
    }

    companion object {
        /**
         * Runs when the user earns the reward, and delivers the reward's type and amount through
         * onAdHide as a RewardModel.
         */
        private fun dispatchReward(
            listener: AdShowedListener?,
            item: RewardItem
        ) {
            listener?.onAdHide(
                RewardModel(
                    item.type,
                    item.amount
                )
            )
        }
    }
}
