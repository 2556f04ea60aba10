/*
 * Keeps one app-open ad for an ExpiringAd slot and loads a new one only when the current one is
 * not fresh. Loading hands an AppOpenLoadListener to the SDK, which fills ad and loaded. Showing
 * attaches an AppOpenInteractionListener, which clears loaded and may start the next load.
 */
package ads.fullscreen

import android.app.Activity

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest

import app.ads.core.ExpiringAd
import app.flags.GlobalFlags

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class AppOpenSlot(id: String, refreshIntervalMillis: Long) : ExpiringAd(id, refreshIntervalMillis) {
    var ad: PAGAppOpenAd? = null
    override fun show(request: AdRequest) {
        val context = request.context
        val showedListener = request.adShowedListener
        // Showing needs a fresh ad, canShow() and an Activity context. If any of these fails, the
        // listener gets SHOW_ERROR.
        if (isFresh()&&canShow()&&context is Activity) {
            // With a null ad, the listener gets SHOW_ERROR and the ad?.show call below does
            // nothing.
            ad?.let {
                it.setAdInteractionListener(
                    AppOpenInteractionListener(
                        showedListener,
                        request,
                        this,
                        context
                    )
                )
            } ?: showedListener?.onError(ErrorCode.SHOW_ERROR)

            ad?.show(context)
        } else {
            showedListener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val loadListener = request.adLoaderListener
        // A fresh ad is never replaced. The caller gets LOADED_ERROR instead, even when showOnLoad
        // is true.
        if (!isFresh()) {
            ad = null
            val appOpenRequest = PAGAppOpenRequest()
            appOpenRequest.timeout = 3000
            // In debug, a fixed unit id is used in place of adUnitId.
            val unitId = if(GlobalFlags.isDebug )"890000078" else adUnitId
            PAGAppOpenAd.loadAd(unitId, appOpenRequest,
                AppOpenLoadListener(this,loadListener,showOnLoad,request))
        }else
        {
            loadListener?.onError(ErrorCode.LOADED_ERROR)

        }
    }

}
