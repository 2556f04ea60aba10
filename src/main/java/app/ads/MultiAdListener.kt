/*
 * AdMob listener for a NativeAdPool load. Success is judged by whether the pool's nativeAds list
 * is non-empty, not by the callback alone. A non-empty pool is marked loaded and then shown or
 * registered as the holder's loader.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

internal class MultiAdListener(
    private val listener: AdLoaderListener?,
    private val owner: NativeAdPool,
    private val autoShow: Boolean,
    private val request: AdRequest
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Failure only reports the error; unlike the other listeners here, it leaves the pool's
        // loaded flag and the holder's loader unchanged.
        listener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // A load callback with no native ads collected is reported as LOADED_ERROR and loaded
        // stays unchanged.
        if (owner.nativeAds.isEmpty()) {
            listener?.onError(ErrorCode.LOADED_ERROR)
        } else {
            owner.loaded = true
            if (autoShow) {
                listener?.onLoaded()
                owner.show(request)
            } else {
                owner.holder?.ad?.loader = owner
                listener?.onLoaded()
            }
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
