/*
 * Loads an AppLovin banner into a new MaxAdView while a shimmer placeholder fills the target
 * container, then moves the loaded banner into a container. loadAd builds the view and hands it a
 * BannerAdListener, which sets the loaded flag and then either calls show at once or registers
 * this controller as the holder ad's loader. The listener and this class share the loaded flag and
 * bannerView. show attaches the banner once and then drops its reference, so a later show needs a
 * fresh loadAd.
 */
package ads.mediation

import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.core.ShimmerAdUnit
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.model.ErrorCode

class BannerAdController(
    adUnitId: String,
    refreshIntervalMillis: Long
) : ShimmerAdUnit(adUnitId, refreshIntervalMillis) {

    /**
     * Set by loadAd and cleared by show or by the listener's failure callbacks; null means no
     * banner is waiting to be attached.
     */
    var bannerView: MaxAdView? = null

    override fun show(request: AdRequest) {
        val view = request.view
        val listener = request.adShowedListener

        // Both the flag and a view are required; the leftover view loses its listener so late SDK
        // callbacks no longer reach this controller.
        if (!loaded || bannerView == null) {
            listener?.onError(ErrorCode.SHOW_ERROR)
            bannerView?.setListener(null)
            bannerView = null
            return
        }

        // Clearing the container also removes the shimmer placeholder that loadAd put there.
        view?.removeAllViews()

        if (view != null) {
            view.addView(bannerView)
            loaded = false

            listener?.onAdShowed()

            // Undoes the loader registration made in BannerAdListener.onAdLoaded when autoShow was
            // false.
            holder?.ad?.let { it.loader = null }
        } else {
            // Without a container the loaded banner is discarded rather than kept for a later
            // show.
            loaded = false
            listener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
        }

        // The banner is released once it has been handed over to the container
        bannerView?.setListener(null)
        bannerView = null
    }

    override fun loadAd(
        autoShow: Boolean,
        request: AdRequest
    ) {
        val view = request.view
        val context = request.context
        val listener = request.adLoaderListener

        // An already loaded banner is reused instead of starting another request.
        if (loaded) {
            if (autoShow) show(request)
            else listener?.onLoaded()
            return
        }

        view?.let { viewTarget ->
            val colorCTA = (request as? BannerAdRequest)?.colorCTA ?: -1
            val backgroundResource = (request as? BannerAdRequest)?.backgroundResource ?: -1
            showShimmerBanner(context, viewTarget, colorCTA, backgroundResource)
        }

        bannerView = MaxAdView(adUnitId, context).apply {
            // The height is 60 dp in pixels, for example 180 px at density 3.0.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(context, 60)
            )
            // The listener keeps autoShow and the original request so onAdLoaded can call show
            // with the same container and listeners.
            setListener(BannerAdListener(this@BannerAdController, autoShow, listener, request))
        }

        bannerView?.loadAd()
    }
}
