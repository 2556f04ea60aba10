/*
 * Holds one rewarded ad for a CachedAdBase slot. It loads through RewardedLoadListener and shows
 * with a RewardedInteractionListener attached. Unlike AppOpenSlot, a fresh ad is not an error on
 * load: it is shown or reported as loaded. The old ad also stays in place until the new load
 * succeeds or fails.
 */
package ads.fullscreen

import android.app.Activity

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest

import app.flags.GlobalFlags
import app.ads.core.CachedAdBase

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class RewardedSlot (id: String, refreshIntervalMillis:Long) : CachedAdBase(id, refreshIntervalMillis) {

    var ad: PAGRewardedAd? = null
    override fun show(request: AdRequest) {
        val context = request.context
        val listener = request.adShowedListener
        // Showing requires canShow(), isFresh() and an Activity context. If any fails, the
        // listener gets SHOW_ERROR.
        if (canShow()&&isFresh()&&context is Activity) {
            // With a null ad, the listener gets SHOW_ERROR and ad?.show does nothing.
            ad?.let {
                it.setAdInteractionListener(
                    RewardedInteractionListener(listener, this)
                )
            }?:listener?.onError(ErrorCode.SHOW_ERROR)

            ad?.show(context)

        }else
        {
            listener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val loadListener = request.adLoaderListener
        if (!isFresh()) {
            val adReq = PAGRewardedRequest()
            // In debug, a fixed unit id is used in place of adUnitId.
            val unitId = if (GlobalFlags.isDebug)"980088192" else adUnitId
            PAGRewardedAd.loadAd(unitId, adReq, RewardedLoadListener(this,loadListener,showOnLoad,request))

        }else
        {
            // The ad is already fresh, so no request is made. With showOnLoad the cached ad is
            // shown; otherwise the caller is just told it is loaded.
            if (showOnLoad) (show(request)) else loadListener?.onLoaded()
        }
    }



}
