/*
 * Handles AdMob load callbacks for a BannerAd. It sets the banner's loaded flag and load time,
 * then either shows the banner at once or registers it as the holder's loader; on failure it
 * clears that state and reports LOADED_ERROR.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

internal class BannerAdListener(
    private val banner: BannerAd,
    private val autoShow: Boolean,
    private val listener: AdLoaderListener?,
    private val request: AdRequest
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        banner.loadedAtMillis = System.currentTimeMillis()
        banner.loaded = true
        if (autoShow) {
            listener?.onLoaded()
            // onLoaded is reported before show, so callers hear about the load before onAdShowed
            // or a show error.
            banner.show(request)
        } else {
            banner.holder?.ad?.loader = banner
            listener?.onLoaded()
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // With adView null, show reports SHOW_ERROR until a later load succeeds.
        banner.adView = null
        banner.loaded = false
        listener?.onError(ErrorCode.LOADED_ERROR)
        banner.holder?.ad?.loader = null
    }
}
