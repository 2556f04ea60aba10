/*
 * Wraps a Unity banner view as an ad unit. loadAd builds a BannerView as wide as the screen and
 * starts its load, and BannerListener reports back by setting loaded and, when asked, calling
 * show. show puts the stored view into the request's container and clears loaded so one view is
 * attached only once. When a container is given, showShimmerBanner is called on it before the load
 * starts. The bannerView field links the two methods: each new load replaces it and show reads it.
 */
package ads.unity

import android.app.Activity
import android.util.DisplayMetrics
import app.ads.core.ShimmerAdUnit
import app.flags.GlobalFlags
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.model.ErrorCode

class BannerAd(adUnitId: String, refreshIntervalMillis: Long) : ShimmerAdUnit(adUnitId, refreshIntervalMillis) {

    /**
     * Holds the most recent banner; it stays null until loadAd reaches the assignment after
     * building a BannerView.
     */
    var bannerView: BannerView? = null

    override fun show(request: AdRequest) {
        val root = request.view
        val callback = request.adShowedListener
        val banner = bannerView
        if (!loaded || banner == null) {
            callback?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        // Empties the container, including anything loadAd placed there while loading, before the
        // banner is added.
        root?.removeAllViews()
        if (root == null) {
            callback?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            return
        }
        root.addView(banner)
        // Attached once: showing again needs a new load.
        loaded = false
        callback?.onAdShowed()
        // Once shown, the holder's ad no longer points at this unit.
        holder?.let { it.ad.loader = null }
    }

    override fun loadAd(showAfterLoad: Boolean, request: AdRequest) {
        val root = request.view
        val context = request.context
        val listener = request.adLoaderListener

        // A banner already loaded is reused rather than loaded again.
        if (loaded) {
            if (showAfterLoad) show(request) else {
                holder?.ad?.loader = this
                listener?.onLoaded()
            }
            return
        }

        // The window manager lookup below needs an Activity, so any other context fails as a load
        // error.
        if (context !is Activity) {
            listener?.onError(ErrorCode.LOADED_ERROR)
            return
        }

        if (root != null) {
            showShimmerBanner(
                context,
                root,
                (request as? BannerAdRequest)?.colorCTA ?: -1,
                (request as? BannerAdRequest)?.backgroundResource ?: -1
            )
        }

        val placementId = if (GlobalFlags.isDebug) "Banner_Android" else adUnitId
        val display = context.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Width in dp, truncated: for example 1080 px at density 2.75 gives 392.7, which becomes
        // 392; the height is fixed at 50.
        val width = (metrics.widthPixels / metrics.density).toInt()

        val view = BannerView(
            context,
            placementId,
            UnityBannerSize(width, 50)
        ).apply {
            setListener(BannerListener(this@BannerAd, showAfterLoad, listener, request))
        }
        // Stored before load() so that show, called from the listener, finds this view.
        bannerView = view
        view.load()
    }
}
