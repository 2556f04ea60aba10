/*
 * Completes NativeAd2's SDK load. Failure removes the unit from its holder slot, clears loaded and
 * reports LOADED_ERROR, leaving any earlier pagNativeAd in place. Success stores the ad and sets
 * loaded and loadedAtMillis. It then either shows the ad right after onLoaded or registers the
 * unit as the holder's ready loader before onLoaded.
 */
package ads.fullscreen

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class NativeAdLoadListener(val nativeAd: NativeAd2, val loadListener: AdLoaderListener?, val showOnLoad: Boolean,val adRequest: AdRequest) : PAGNativeAdLoadListener {
    override fun onError(code: Int, message: String) {
        nativeAd.holder?.let { it.ad.loader = null }
        nativeAd.loaded = false
        loadListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
        nativeAd.pagNativeAd = pagNativeAd
        nativeAd.loaded = true
        nativeAd.loadedAtMillis = System.currentTimeMillis()
        if (showOnLoad){
            loadListener?.onLoaded()
            nativeAd.show(adRequest)
        }else{
            nativeAd.holder?.let { it.ad.loader = nativeAd }
            loadListener?.onLoaded()
        }
    }
}
