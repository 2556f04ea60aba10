/*
 * Completes BannerAd's SDK load: on error it drops the stored banner and reports LOADED_ERROR. On
 * success it stores the banner, marks it loaded and then either shows it or registers the unit as
 * the holder's ready loader.
 */
package ads.fullscreen

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class BannerAdLoadListener(val bannerAd: BannerAd, val loadListener: AdLoaderListener?, val showOnLoad: Boolean,val adRequest: AdRequest) : PAGBannerAdLoadListener {
    override fun onError(code: Int, message: String) {
        bannerAd.pagBannerAd = null
        loadListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdLoaded(bannerAd: PAGBannerAd) {
        this.bannerAd.loaded = true
        this.bannerAd.pagBannerAd = bannerAd
        // With showOnLoad, onLoaded fires before show, so the caller hears of the load before any
        // show result.
        if (showOnLoad){
            loadListener?.onLoaded()
            this.bannerAd.show(adRequest)
        }else{
            this.bannerAd.holder?.let { it.ad.loader = this.bannerAd }
            loadListener?.onLoaded()
        }
    }
}
