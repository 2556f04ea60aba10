/*
 * Completes InterstitialAd2's SDK load. Success stores the ad and stamps loadedAtMillis so isFresh
 * can age it. It then sets loaded and either shows the ad right after onLoaded or registers the
 * unit as the holder's ready loader. Failure clears the ad and the loaded flag and reports
 * LOADED_ERROR.
 */
package ads.fullscreen

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialAdLoadListener(val interstitialAd: InterstitialAd2, val loadListener: AdLoaderListener?, val showOnLoad: Boolean,val adRequest: AdRequest) : PAGInterstitialAdLoadListener {
    override fun onError(code: Int, message: String) {
        interstitialAd.pagInterstitialAd = null
        loadListener?.onError(ErrorCode.LOADED_ERROR)
        interstitialAd.loaded = false
    }

    override fun onAdLoaded(interstitialAd: PAGInterstitialAd) {
        this.interstitialAd.pagInterstitialAd = interstitialAd
        this.interstitialAd.loadedAtMillis = System.currentTimeMillis()
        this.interstitialAd.loaded = true
        if (showOnLoad){
            loadListener?.onLoaded()
            this.interstitialAd.show(adRequest)
        }else{
            this.interstitialAd.holder?.let { it.ad.loader = this.interstitialAd }
            loadListener?.onLoaded()
        }
    }
}
