/*
 * Handles MaxAdView callbacks for a single BannerAdController load and writes the outcome back
 * into that controller's loaded flag and bannerView. On success it either shows the banner at once
 * or registers the controller as the holder ad's loader. On failure it reports an ErrorCode and
 * drops the view. Expand, collapse, display, hide and click events are ignored.
 */
package ads.mediation

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class BannerAdListener(
    private val owner: BannerAdController,
    private val autoShow: Boolean,
    private val listener: AdLoaderListener?,
    private val request: AdRequest
) : MaxAdViewAdListener {

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onAdLoaded(ad: MaxAd) {
        owner.bannerView?.visibility = View.VISIBLE
        owner.loaded = true

        // onLoaded fires before show, so the caller learns of the load before any show callbacks
        // arrive.
        if (autoShow) {
            listener?.onLoaded()
            owner.show(request)
        } else {
            owner.holder?.ad?.loader = owner
            listener?.onLoaded()
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * Resetting loaded makes the next loadAd start a new request instead of taking the reuse path.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.loaded = false
        listener?.onError(ErrorCode.LOADED_ERROR)
        owner.bannerView?.setListener(null)
        owner.bannerView = null
    }

    /**
     * Unlike a load failure, this leaves the loaded flag untouched.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onError(ErrorCode.SHOW_ERROR)
        owner.bannerView?.setListener(null)
        owner.bannerView = null
    }
}
