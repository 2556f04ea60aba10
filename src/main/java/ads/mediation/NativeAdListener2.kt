/*
 * Handles native ad loader callbacks for a NativeAdAdapter. It stores the loaded MaxAd and its
 * load time on the adapter, then either shows it or registers the adapter as the holder ad's
 * loader. Before the previous ad is replaced, it is destroyed through the adapter's
 * nativeAdLoader. The adView argument is not used.
 */
package ads.mediation

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class NativeAdListener2(
    private val owner: NativeAdAdapter,
    private val autoShow: Boolean,
    private val listener: AdLoaderListener?,
    private val request: AdRequest
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        val oldAd = owner.loadedAd
        val loader = owner.nativeAdLoader

        // The old ad is destroyed only when a loader exists; otherwise the reference is simply
        // overwritten.
        if (oldAd != null && loader != null) {
            loader.destroy(oldAd)
        }

        owner.loadedAd = ad
        owner.loaded = true
        owner.loadedAtMillis = System.currentTimeMillis()

        // As in the other listeners, onLoaded comes before show when autoShow is set.
        if (autoShow) {
            listener?.onLoaded()
            owner.show(request)
        } else {
            owner.holder?.ad?.let { it.loader = owner }
            listener?.onLoaded()
        }
    }

    /**
     * A failure discards any previously stored ad and clears the holder's loader.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.loadedAd = null
        owner.loaded = false
        listener?.onError(ErrorCode.LOADED_ERROR)
        owner.holder?.ad?.let { it.loader = null }
    }

    override fun onNativeAdClicked(ad: MaxAd) {}
}
