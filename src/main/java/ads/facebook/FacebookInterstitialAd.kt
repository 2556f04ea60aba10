/*
 * Loads and shows an Audience Network full-screen interstitial, gated by TimedAd's freshness and
 * spacing checks. loadAd either reuses a fresh ad or creates a new InterstitialAd with an
 * InterstitialLoadListener that reports back to this object. show calls the SDK's show only once
 * canShow allows it.
 */
package ads.facebook

import android.app.Activity
import app.ads.core.TimedAd
import com.facebook.ads.InterstitialAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class FacebookInterstitialAd(adUnitId:String, refreshIntervalMillis:Long):TimedAd(adUnitId,refreshIntervalMillis){
    var interstitialAd:InterstitialAd? = null
    var adListener:InterstitialLoadListener? = null

    override fun show(adRequest: AdRequest) {
        val listener = adRequest.adShowedListener
        if(!canShow()) listener?.onError(ErrorCode.SHOW_ERROR) else {
            // The show request's listener hears this show; with no interstitial yet, SHOW_ERROR.
            adListener?.showListener = listener
            interstitialAd?.show()?:(listener?.onError(ErrorCode.SHOW_ERROR))
        }
    }

    override fun loadAd(showOnLoad: Boolean, adRequest: AdRequest) {
        val activity = adRequest.context
        val listener = adRequest.adLoaderListener
        val showListener = adRequest.adShowedListener
        // isFresh only checks that loadedAtMillis is under an hour old; the displayed callback
        // resets it to -1, so an ad that was already shown is never reused here.
        if(isFresh()){
            if(showOnLoad) show(adRequest) else listener?.onLoaded()
        } else if(activity is Activity){
            interstitialAd = InterstitialAd(activity, adUnitId)
            adListener = InterstitialLoadListener(this,adRequest,activity,showListener,listener,showOnLoad)
            // attach the load listener and start loading
            interstitialAd!!.loadAd(
                    interstitialAd!!.buildLoadAdConfig().withAdListener(adListener!!).build())
        } else listener?.onError(ErrorCode.LOADED_ERROR)
    }
}
