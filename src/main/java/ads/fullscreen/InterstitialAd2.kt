/*
 * Loads and shows a PAG interstitial through the TimedAd base, whose canShow and isFresh decide
 * whether a cached ad may be shown or must be reloaded. loadAd starts an SDK load only when no
 * fresh ad is held. InterstitialAdLoadListener stores the result and stamps loadedAtMillis. show
 * attaches InterstitialAdInteractionListener and then hands the ad to an Activity.
 */
package ads.fullscreen

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import app.ads.core.TimedAd
import app.flags.GlobalFlags
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialAd2(id: String,refreshIntervalMillis:Long) : TimedAd(id,refreshIntervalMillis) {
    var pagInterstitialAd: PAGInterstitialAd? = null

    override fun show(request: AdRequest) {
        val showListener = request.adShowedListener
        val context = request.context
        // Because isFresh here also requires a stored ad, an ad cleared after showing fails this
        // check.
        if (canShow() && isFresh()){
            if (context is Activity){
                pagInterstitialAd?.apply {
                    setAdInteractionListener(InterstitialAdInteractionListener(this@InterstitialAd2,showListener,request,context))
                    show(context)
                }?:showListener?.onError(ErrorCode.LOADED_ERROR)
            }else{
                showListener?.onError(ErrorCode.SHOW_ERROR)
            }
        }else{
            showListener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun isFresh(): Boolean {
        return super.isFresh() && pagInterstitialAd!=null
    }

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val adLoaderListener = request.adLoaderListener
        // A false isFresh covers both a stale ad and no ad at all. The old ad is dropped before
        // the request, so show cannot use it while the new load runs.
        if (!isFresh()){
            pagInterstitialAd = null
            val pagRequest = PAGInterstitialRequest()
            PAGInterstitialAd.loadAd(if (GlobalFlags.isDebug) "980088188" else adUnitId, pagRequest, InterstitialAdLoadListener(this,adLoaderListener,showOnLoad,request))
        }else if (showOnLoad){
            show(request)
        }else{
            adLoaderListener?.onLoaded()
        }
    }
}
