/*
 * Passes the result of a native ad load to the owning FacebookNativeAd and the caller's loader
 * listener, following the same pattern as the banner listener. An error clears the owner's loaded
 * flag, its nativeAd and the holder link. Success stamps the load time and then either shows at
 * once or leaves the owner registered with the holder.
 */
package ads.facebook

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class NativeLoadListener(val owner:FacebookNativeAd,val listener: AdLoaderListener?, val showOnLoad:Boolean, val request:AdRequest):NativeAdListener{
    override fun onMediaDownloaded(ad: Ad) {

    }

    override fun onError(ad: Ad, error: AdError) {
        owner.loaded=false
        owner.nativeAd=null
        listener?.onError(ErrorCode.LOADED_ERROR)
        owner.holder?.ad?.loader = null
    }

    override fun onAdLoaded(ad: Ad) {
        owner.loaded=true
        owner.loadedAtMillis=System.currentTimeMillis()
        if(showOnLoad) {
            listener?.onLoaded()
            owner.show(request)
        } else{
            owner.holder?.ad?.loader=owner
            listener?.onLoaded()
        }
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {

    }
}
