/*
 * Loads a 50dp-high Audience Network banner and shows it in the request's container view. If the
 * banner is already loaded, loadAd reuses it. Otherwise it fills the container with a shimmer
 * placeholder, builds a new AdView and starts the load with a BannerLoadListener, which later sets
 * loaded and may call show. show replaces the container's content with the loaded AdView and
 * reports the outcome to the request's showed listener.
 */
package ads.facebook

import app.ads.core.ShimmerAdUnit
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.model.ErrorCode

class FacebookBannerAd(adUnitId:String, refreshIntervalMillis:Long):ShimmerAdUnit(adUnitId,refreshIntervalMillis){
    var adView:AdView? = null
    override fun show(adRequest: AdRequest) {
        val view = adRequest.view
        val listener = adRequest.adShowedListener
        // A completed load and an existing AdView are both required; without either, the listener
        // gets SHOW_ERROR.
        if(loaded && adView != null){
            view?.removeAllViews()
            val error = {listener?.onError(ErrorCode.SHOW_ERROR)}
            // null when there is no container or no listener took the result
            val result = view?.let { container ->
                adView?.let{container.addView(it)
                    // Attached once: showing again needs a new load.
                    loaded = false
                    listener?.onAdShowed()
                }?:(error())
            }
            if(result == null){
                NoViewErrorCallback(listener)()
            }
            // The holder link is cleared whether or not the attach succeeded, so the holder no
            // longer offers this unit.
            this@FacebookBannerAd.holder?.ad?.loader = null
        } else listener?.onError(ErrorCode.SHOW_ERROR)
    }

    override fun loadAd(showOnLoad: Boolean, adRequest: AdRequest) {
        val view = adRequest.view
        val activity = adRequest.context
        val listener = adRequest.adLoaderListener
        if(loaded){
            if(showOnLoad)show(adRequest) else listener?.onLoaded()
        } else {
            view?.let{
                // -1 means no tint and no background; only a BannerAdRequest supplies real values.
                var colorCTA = -1
                val backgroundResource = if(adRequest is BannerAdRequest){
                    colorCTA=adRequest.colorCTA
                    adRequest.backgroundResource
                } else {
                    -1
                }
                // The placeholder stays in the container until show clears it; activity must be
                // non-null here or the !! throws.
                showShimmerBanner(activity!!,it,colorCTA,backgroundResource)
            }
            // A new AdView is created for each load, and the listener gets this same instance so
            // it can hide and destroy it on error.
            adView = AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50)
            val loadAdConfig = adView!!.buildLoadAdConfig().withAdListener(BannerLoadListener(adView!!,listener,this,showOnLoad,adRequest)).build()
            adView?.loadAd(loadAdConfig)
        }
    }
}
