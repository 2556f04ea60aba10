/*
 * Receives the banner load result from the Audience Network SDK and passes it on to the owning
 * FacebookBannerAd and the caller's loader listener. On failure the view is hidden and destroyed,
 * and the owner is marked unloaded. On success the owner records its load time and then either
 * shows at once or is registered with its holder for a later show.
 */
package ads.facebook

import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class BannerLoadListener(val adView: AdView, val listener: AdLoaderListener?,val owner:FacebookBannerAd,val showOnLoad:Boolean,val request:AdRequest) : AdListener {

    override fun onError(ad: Ad, error: AdError) {
        adView.visibility=View.GONE
        adView.destroy()
        listener?.onError(ErrorCode.LOADED_ERROR)
        owner.loaded=false
        owner.holder?.ad?.loader=null
    }

    override fun onAdLoaded(ad: Ad) {
        adView.visibility=View.VISIBLE
        owner.loadedAtMillis=System.currentTimeMillis()
        owner.loaded=true
        if(showOnLoad){
            listener?.onLoaded()
            owner.show(request)
        }  else {
            // Without an immediate show, the holder's ad points back to the owner so that a later
            // show can find this unit.
            owner.holder?.ad?.loader=owner
            listener?.onLoaded()
        }
    }

    override fun onAdClicked(ad: Ad) {

    }

    override fun onLoggingImpression(ad: Ad) {

    }
}
