/*
 * Spends an interstitial once it is displayed: it clears the holder slot and the stored ad, then
 * notifies the caller. It may start a background reload, and records the show time in the
 * class-level TimedAd.lastShownMillis.
 */
package ads.fullscreen

import android.content.Context
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import app.ads.core.TimedAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener

class InterstitialAdInteractionListener(val interstitialAd: InterstitialAd2, val showListener: AdShowedListener?, val adRequest: AdRequest, val context: Context) : PAGInterstitialAdInteractionListener {
    override fun onAdShowed() {
        interstitialAd.holder?.let { it.ad.loader = null }
        interstitialAd.pagInterstitialAd = null
        showListener?.onAdShowed()
        if (adRequest.isAllowLoadNext){
            // showOnLoad is false, so the next ad is only cached, not shown, and it waits in the
            // holder for a later show.
            interstitialAd.loadAd(false, AdRequest(AdRequest.Builder(context)))
        }
        TimedAd.lastShownMillis = System.currentTimeMillis()
    }

    override fun onAdClicked() {
    }

    override fun onAdDismissed() {
    }
}
