/*
 * Handles the callbacks of one interstitial load and keeps TimedAd's shared static displaying flag
 * and lastShownMillis in step with what is on screen. A successful load either shows the ad at
 * once or registers the owner as the holder ad's loader. Hiding the ad clears the owner's ad and,
 * if the request allows it, starts the next load. Failures clear the owner's ad so a later loadAd
 * begins again.
 */
package ads.mediation

import android.content.Context
import app.ads.core.TimedAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialAdListener2(
    private val owner: InterstitialAdController,
    private val autoShow: Boolean,
    private val listener: AdLoaderListener?,
    private val request: AdRequest,
    private val context: Context
) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        if (autoShow) {
            listener?.onLoaded()
            owner.show(request)
        } else {
            owner.holder?.ad?.let { it.loader = owner }
            listener?.onLoaded()
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        TimedAd.displaying = true
        // lastShownMillis is stamped both here and on hide, so it ends up holding the time the ad
        // closed.
        TimedAd.lastShownMillis = System.currentTimeMillis()
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.interstitialAd = null

        // The owner's ad is cleared first because otherwise loadAd would take its early return and
        // skip the new load.
        if (request.isAllowLoadNext) {
            // The follow-up request is built from the context alone and loaded with autoShow
            // false, so the next ad is stored, not shown.
            val next = AdRequest(AdRequest.Builder(context))
            owner.loadAd(false, next)
        }

        TimedAd.displaying = false
        TimedAd.lastShownMillis = System.currentTimeMillis()
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.interstitialAd = null
        TimedAd.displaying = false

        listener?.onError(ErrorCode.LOADED_ERROR)
        // The holder's loader is dropped on load failure, but not on display failure.
        owner.holder?.ad?.let { it.loader = null }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        TimedAd.displaying = false
        owner.interstitialAd = null
        listener?.onError(ErrorCode.SHOW_ERROR)
    }
}
