/*
 * Passes a rewarded ad's show and reward events to the caller's AdShowedListener and updates the
 * slot and the shared CachedAdBase state. When the ad shows, it marks displaying and drops the ad
 * from the slot, so the next show needs a new load. Dismissing records lastShownMillis and clears
 * displaying.
 */
package ads.fullscreen

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener

import app.ads.core.CachedAdBase

import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.RewardModel

class RewardedInteractionListener(
    private val showedListener: AdShowedListener?,
    private val rewarded: RewardedSlot
) : PAGRewardedAdInteractionListener {
    override fun onAdShowed() {
        CachedAdBase.displaying = true
        showedListener?.onAdShowed()
        rewarded.holder?.ad?.loader = null
        rewarded.loaded = false
        rewarded.ad = null
    }

    override fun onAdClicked() {}

    override fun onAdDismissed() {
        CachedAdBase.lastShownMillis = System.currentTimeMillis()
        CachedAdBase.displaying = false
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        // Both reward outcomes go through onAdHide: a RewardModel on success and null on failure.
        showedListener?.onAdHide(RewardModel(item.rewardName, item.rewardAmount))
    }

    override fun onUserEarnedRewardFail(code: Int, errorMsg: String) {
        showedListener?.onAdHide(null)
    }
}
