/*
 * Follows one Audience Network interstitial through load, display and dismissal on behalf of
 * FacebookInterstitialAd. Display and dismissal update TimedAd's shared displaying flag and
 * lastShownMillis, which canShow reads to space out shows across all TimedAd units. showListener
 * is a var because FacebookInterstitialAd.show sets it to the listener of the request that
 * actually shows the ad.
 */
package ads.facebook

import android.content.Context
import app.ads.core.TimedAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class InterstitialLoadListener(
        val owner: FacebookInterstitialAd,
        val request: AdRequest, val context: Context,
        var showListener:AdShowedListener?,
        val loadListener: AdLoaderListener?,
        val showOnLoad: Boolean
) : InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad) {
        TimedAd.displaying=true
        // The ad has been consumed, so the holder must not offer it again, nor a reload reuse it.
        owner.holder?.ad?.loader=null
        owner.loadedAtMillis=-1L
    }

    override fun onInterstitialDismissed(ad: Ad) {
        TimedAd.displaying=false
        TimedAd.lastShownMillis=System.currentTimeMillis()
        // When allowed, a follow-up load starts with showOnLoad false and a request built only
        // from the context, so the next ad is cached rather than shown.
        if(request.isAllowLoadNext) {
            owner.loadAd(false, AdRequest(AdRequest.Builder(context)))
        }
        // The showed listener fires on dismissal, after any follow-up load has started, rather
        // than at display time.
        showListener?.onAdShowed()
    }

    override fun onError(ad: Ad, error: AdError) {
        loadListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdLoaded(ad: Ad) {
        owner.loaded=true
        owner.loadedAtMillis=System.currentTimeMillis()
        if(showOnLoad) {
            loadListener?.onLoaded()
            owner.show(request)
        } else{
            owner.holder?.ad?.loader=owner
            loadListener?.onLoaded()
        }
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }
}
