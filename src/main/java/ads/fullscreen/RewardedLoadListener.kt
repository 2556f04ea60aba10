/*
 * Finishes a load started by RewardedSlot.loadAd. On success it stores the ad and its load time in
 * the slot, then either shows the ad at once or registers the slot as its holder ad's loader. On
 * failure it clears the slot and reports LOADED_ERROR.
 */
package ads.fullscreen

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class RewardedLoadListener(
    private val rewarded: RewardedSlot,
    private val loadListener: AdLoaderListener?,
    private val showOnLoad: Boolean,
    private val request: AdRequest
) : PAGRewardedAdLoadListener {

    override fun onError(code: Int, message: String) {
        rewarded.holder?.ad?.loader = null
        rewarded.loaded = false
        rewarded.ad = null
        loadListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdLoaded(rewardedAd: PAGRewardedAd) {
        rewarded.ad = rewardedAd
        rewarded.loadedAtMillis = System.currentTimeMillis()
        rewarded.loaded = true
        if (showOnLoad) {
            loadListener?.onLoaded()
            // onLoaded fires before show, so the listener hears of the load before any show
            // callback.
            rewarded.show(request)
        }else
        {
            rewarded.holder?.ad?.loader = rewarded
            loadListener?.onLoaded()
        }
    }
}
