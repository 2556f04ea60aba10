/*
 * Handles the result of an interstitial load. On success it stores the ad and its load time on the
 * controller, then either shows it at once or registers the controller as the holder's loader. On
 * failure it clears the ad and loaded flag, reports LOADED_ERROR and unregisters the controller.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

internal class InterstitialLoadCallback(
    private val owner: InterstitialAdController,
    private val autoShow: Boolean,
    private val listener: AdLoaderListener?,
    private val request: AdRequest
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        owner.loaded = false
        owner.interstitialAd = null
        listener?.onError(ErrorCode.LOADED_ERROR)
        owner.holder?.ad?.loader = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        owner.loadedAtMillis = System.currentTimeMillis()
        // The ad must be stored before show runs, since show reads owner.interstitialAd.
        owner.interstitialAd = interstitialAd
        owner.loaded = true
        if (autoShow) {
            listener?.onLoaded()
            // onLoaded comes before show, so the caller hears about the load before any show
            // outcome.
            owner.show(request)
        } else {
            owner.holder?.ad?.loader = owner
            listener?.onLoaded()
        }
    }
}
