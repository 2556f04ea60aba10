/*
 * Follows an interstitial's full-screen lifecycle. Showing it sets the shared TimedAd displaying
 * flag and unregisters the controller from its holder; dismissing it clears the ad, may preload
 * the next one, and records the dismiss time.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.core.TimedAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener

internal class FullScreenCallback(
    private val owner: InterstitialAdController,
    private val request: AdRequest,
    private val context: Context,
    private val listener: AdShowedListener?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // This must come before the preload, because loadAd returns early while interstitialAd is
        // non-null.
        owner.interstitialAd = null
        if (request.isAllowLoadNext) {
            // The preload uses a fresh request built only from the context, so none of the
            // original listeners hear about it.
            owner.loadAd(autoShow = false, request = AdRequest(AdRequest.Builder(context)))
        }
        TimedAd.lastShownMillis = System.currentTimeMillis()
        TimedAd.displaying = false
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        TimedAd.displaying = true
        listener?.onAdShowed()
        owner.holder?.ad?.loader = null
    }
}
