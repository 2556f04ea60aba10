/*
 * Receives the result of one BannerAd load and passes it to the ad unit and the caller's listener.
 * On success it marks the unit loaded with a timestamp. It then either reports onLoaded and shows,
 * or links the holder's ad to the unit and reports onLoaded. On failure it clears loaded and the
 * holder link and reports LOADED_ERROR. Clicks and leaving the app are ignored.
 */
package ads.unity

import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class BannerListener(
    val loader: BannerAd,
    val showAfterLoad: Boolean,
    val listener: AdLoaderListener?,
    val request: AdRequest,
) : BannerView.IListener {

    override fun onBannerLoaded(bannerAdView: BannerView) {
        loader.loaded = true
        loader.loadedAtMillis = System.currentTimeMillis()
        if (showAfterLoad) {
            // onLoaded fires before show, so the caller hears about the load before any show
            // callback.
            listener?.onLoaded()
            loader.show(request)
        } else {
            loader.holder?.ad?.loader = loader
            listener?.onLoaded()
        }
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        loader.loaded = false
        loader.holder?.ad?.loader = null
        listener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onBannerLeftApplication(bannerView: BannerView) = Unit
    override fun onBannerClick(bannerAdView: BannerView) = Unit
}
