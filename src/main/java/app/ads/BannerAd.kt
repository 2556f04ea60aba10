/*
 * Loads an anchored adaptive AdMob banner sized to the activity's screen width, and shows a
 * shimmer placeholder in the target view while it loads. BannerAdListener gets the result. With
 * autoShow it calls show at once; otherwise it registers this unit as the holder's loader so a
 * later show call can attach it. show moves the loaded AdView into the request's view and then
 * drops the reference, so each loaded banner is attached at most once and the next show needs a
 * new load.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdRequest as GoogleAdRequest
import app.ads.core.ShimmerAdUnit
import app.flags.GlobalFlags
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.model.ErrorCode

internal class BannerAd(
    id: String,
    refreshIntervalMillis: Long
) : ShimmerAdUnit(id, refreshIntervalMillis) {
    /**
     * Holds the banner between load and show. It is nulled once attached or when loading fails, so
     * a non-null value plus loaded means a banner is waiting.
     */
    var adView: AdView? = null
    override fun show(request: AdRequest) {
        val view = request.view
        val listener = request.adShowedListener
        // Both checks are needed: show never resets loaded, so after a successful show only the
        // null adView stops a second attach.
        if (adView != null && loaded) {
            view?.run {
                removeAllViews()
                addView(adView)
                adView?.visibility = View.VISIBLE
                adView = null
                listener?.onAdShowed()
            } ?: NoViewErrorCallback(listener).invoke()
            // This runs on both branches, so the holder's loader is cleared even when there was no
            // view and the AdView is still kept.
            holder?.ad?.loader = null
        } else {
            listener?.onError(ErrorCode.SHOW_ERROR)
            // Emptying the view also removes the shimmer placeholder that loadAd put there.
            view?.removeAllViews()
        }
    }

    override fun loadAd(autoShow: Boolean, request: AdRequest) {
        val context = request.context
        val view = request.view
        // The window manager needed for the width comes from the Activity, so any other context
        // loads nothing and calls no listener.
        if (context is Activity) {
            view?.apply {
                // -1 is passed when the request is not a BannerAdRequest or the value is null.
                val colorCTA = (request as? BannerAdRequest)?.colorCTA ?: -1
                val bgResource = (request as? BannerAdRequest)?.backgroundResource ?: -1
                ShimmerAdUnit.showShimmerBanner(
                    context,
                    this,
                    colorCTA = colorCTA,
                    backgroundRes = bgResource
                )
            }
            val extras = Bundle()
            val adListener = request.adLoaderListener
            // The "collapsible" extra is added only for collapsible-tagged requests that name a
            // position; otherwise the extras bundle is sent empty.
            if (request is BannerAdRequest && request.tag == BannerAdRequest.AdTag.Collapsible && request.adPosition != null) {
                extras.putString("collapsible", request.adPosition?.position)
            }
            val adRequest =
                GoogleAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            val display = context.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // The pixel width is converted to dp for the adaptive size: 1080 px at density 2.75
            // gives 392.7, truncated to 392.
            val adWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            // Each load creates a new AdView, replacing (and destroying) any banner that was not
            // shown.
            adView?.destroy()
            this.adView = AdView(context)
            // Google's sample banner unit is used while the flag is set
            adView?.adUnitId =
                if (GlobalFlags.isDebug) "ca-app-pub-3940256099942544/9214589741" else adUnitId
            adView?.setAdSize(adSize)
            adView?.adListener = BannerAdListener(
                banner = this,
                autoShow = autoShow,
                listener = adListener,
                request = request
            )
            // The listener is attached first so it receives this load's callbacks.
            adView?.loadAd(adRequest)
        }
    }
}
