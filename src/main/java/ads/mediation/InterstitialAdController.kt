/*
 * Loads and shows an AppLovin interstitial. A non-null interstitialAd makes loadAd skip loading,
 * and InterstitialAdListener2 clears that field once the ad is hidden or fails. show depends on
 * TimedAd's canShow gate.
 */
package ads.mediation

import android.app.Activity
import app.ads.core.TimedAd
import com.applovin.mediation.ads.MaxInterstitialAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialAdController(
    adUnitId: String,
    refreshIntervalMillis: Long
) : TimedAd(adUnitId, refreshIntervalMillis) {

    /**
     * The field is non-null from creation in loadAd until the listener clears it, so a second
     * loadAd during an unfinished load takes the early return.
     */
    var interstitialAd: MaxInterstitialAd? = null

    override fun show(request: AdRequest) {
        val listener = request.adShowedListener

        if (!canShow()) {
            listener?.onError(ErrorCode.SHOW_ERROR)
            return
        }

        // The only check before showAd is canShow; success is reported by the listener's
        // callbacks, not here.
        interstitialAd?.showAd()
    }

    override fun loadAd(
        autoShow: Boolean,
        request: AdRequest
    ) {
        val listener = request.adLoaderListener
        val context = request.context

        if (interstitialAd != null) {
            if (autoShow) show(request)
            else listener?.onLoaded()
            return
        }

        // MaxInterstitialAd is built only with an Activity; any other context reports LOADED_ERROR
        // and loads nothing.
        if (context is Activity) {
            interstitialAd = MaxInterstitialAd(adUnitId, context).apply {
                setListener(
                    InterstitialAdListener2(
                        owner = this@InterstitialAdController,
                        autoShow = autoShow,
                        listener = listener,
                        request = request,
                        context = context
                    )
                )
            }

            interstitialAd?.loadAd()

        } else {
            listener?.onError(ErrorCode.LOADED_ERROR)
        }
    }
}
