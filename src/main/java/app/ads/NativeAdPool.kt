/*
 * Keeps a pool of native ads and puts one into a caller's container on demand. loadAd shows a
 * shimmer placeholder sized to the request, then asks AdLoader for only as many ads as the pool
 * lacks up to maxAd. Each delivered ad is appended in forNativeAd, while MultiAdListener handles
 * the loaded state and the listeners. show takes the newest ad out of the pool and binds it into a
 * layout of the requested size through inflateNativeAdView, applying the request's tint and
 * background.
 */
package app.ads

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import io.weldero.mobile.ads.R
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

import app.ads.core.ShimmerBannerStyled
import app.flags.GlobalFlags

class NativeAdPool(id: String, refreshIntervalMillis: Long) : ShimmerBannerStyled(id, refreshIntervalMillis) {

    /**
     * Filled by the AdLoader's forNativeAd callback and drained one ad at a time by show, last in
     * first out.
     */
    val nativeAds = ArrayList<NativeAd>()

    override fun loadAd(show: Boolean, request: AdRequest) {
        // The placeholder only appears when the request carries a container view, and a plain
        // AdRequest gets the small shimmer.
        request.view?.let { view ->
            val nativeRequest = request as? NativeAdRequest
            val size = nativeRequest?.sizeType ?: NativeAdRequest.Type.Small
            val layout = when (size) {
                NativeAdRequest.Type.Medium -> R.layout.shimmer_native_medium
                NativeAdRequest.Type.Big -> R.layout.shimmer_native_big
                else -> R.layout.shimmer_native_small
            }
            // -1 means no CTA tint and no background, matching the checks in show.
            val colorCTA = nativeRequest?.colorCTA ?: -1
            val backgroundResource = nativeRequest?.backgroundResource ?: -1
            showShimmerLayout(request.context, view, layout, colorCTA, backgroundResource)
        }

        // Video in native ads starts muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true).build()

        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions).build()

        val adLoaderListener = request.adLoaderListener
        // Google's sample ad unit is used while the test flag is set
        val adUnitId = if (GlobalFlags.isDebug) "ca-app-pub-3940256099942544/2247696110" else this.adUnitId
        // Each delivered ad is only appended to the pool here. The loaded state and listener calls
        // are left to MultiAdListener.
        val adLoader = AdLoader.Builder(request.context, adUnitId)
            .forNativeAd { nativeAd ->
                nativeAd?.let { nativeAds.add(it) }
            }
            .withAdListener(MultiAdListener(adLoaderListener, this, show, request))
            .withNativeAdOptions(nativeAdOptions)
            .build()
        // Only the gap up to maxAd is requested: for example, maxAd 3 with one pooled ad loads 2,
        // and a plain AdRequest counts as maxAd 1.
        val maxAd = (request as? NativeAdRequest)?.maxAd ?: 1
        val number = maxAd - nativeAds.size
        // When the pool is already full no request is made, and the call completes at once, either
        // by showing or by registering this pool with the holder and calling onLoaded.
        if (number > 0)
            adLoader.loadAds(com.google.android.gms.ads.AdRequest.Builder().build(), number)
        else {
            if (show) {
                this.show(request)
            }
            else {
                holder?.ad?.loader = this
                adLoaderListener?.onLoaded()
            }
        }
    }

    override fun show(request: AdRequest) {
        val showListener = request.adShowedListener
        val parent = request.view
        val context = request.context
        when {
            // An empty pool or a false loaded flag reports SHOW_ERROR and clears the container,
            // which also removes any shimmer placeholder.
            !loaded || nativeAds.isEmpty() -> {
                showListener?.onError(ErrorCode.SHOW_ERROR)
                parent?.removeAllViews()
            }
            else -> {
                // The most recently added ad is taken out of the pool so it is never shown twice.
                // It is removed even when there is no container, and in that case it is not
                // displayed.
                val nativeAd = nativeAds[nativeAds.size - 1]
                nativeAds.remove(nativeAd)
                if (parent != null) {
                    // A request that is not a NativeAdRequest shows the small layout, untinted, as
                    // loadAd does.
                    val nativeRequest = request as? NativeAdRequest ?: NativeAdRequest.Builder(context).build()
                    val view = when(nativeRequest.sizeType) {
                        NativeAdRequest.Type.Medium -> {
                            inflateNativeAdView(context, parent, nativeAd, R.layout.admob_native_medium)
                        }
                        NativeAdRequest.Type.Big -> {
                            inflateNativeAdView(context, parent, nativeAd, R.layout.admob_native_big)
                        }
                        else -> {
                            inflateNativeAdView(context, parent, nativeAd, R.layout.admob_native_small)
                        }
                    }

                    // The CTA colour tints both the call-to-action button and the ad label, when
                    // the layout has them.
                    if (nativeRequest.colorCTA != -1) {
                        view.findViewById<Button>(R.id.ad_call_to_action)?.backgroundTintList = ColorStateList.valueOf(nativeRequest.colorCTA)
                        view.findViewById<TextView>(R.id.tv_ads)?.backgroundTintList = ColorStateList.valueOf(nativeRequest.colorCTA)
                    }

                    if (nativeRequest.backgroundResource != -1)
                        view.setBackgroundResource(nativeRequest.backgroundResource)
                    showListener?.onAdShowed()
                    holder?.ad?.loader = null
                }
                else {
                    showListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
                }
            }
        }
    }

    companion object {
        /**
         * Inflates layout as a NativeAdView, makes it the only child of parent, binds the ad's
         * assets into it and returns it. Any exception is printed, and the partly bound view is
         * still returned.
         */
        fun inflateNativeAdView(
            context: Context,
            parent: ViewGroup,
            nativeAd: NativeAd?,
            layout: Int
        ): NativeAdView {
            // Inflated with a null parent, so the view is added explicitly below, after the old
            // content is removed.
            val nativeAdView = LayoutInflater.from(context)
                .inflate(layout, null) as NativeAdView
            parent.removeAllViews()
            parent.addView(nativeAdView)
            nativeAdView.apply {
                return try {
                    // The asset views are looked up by fixed ids, and a layout missing one leaves
                    // that view null so its block below is skipped.
                    mediaView = findViewById(R.id.ad_media)
                    headlineView = findViewById(R.id.ad_headline)
                    bodyView = findViewById(R.id.ad_body)
                    callToActionView = findViewById(R.id.ad_call_to_action)
                    iconView = findViewById(R.id.ad_icon)
                    starRatingView = findViewById(R.id.ad_stars)

                    val headlineTextView = headlineView as? TextView
                    headlineTextView?.run {
                        if (nativeAd != null) {
                            text = nativeAd.headline
                        }
                    }

                    // A null nativeAd still yields the inflated, attached view, but with no assets
                    // other than nothing filled in and no ad registered.
                    nativeAd?.apply {
                        // This visibility belongs to the NativeAdView, since the receiver chain
                        // falls through to it.
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                        callToActionView?.apply {
                            // A missing call to action hides the button but keeps its space, while
                            // a missing icon below uses GONE and frees it.
                            if (nativeAd.callToAction == null) {
                                visibility = View.INVISIBLE
                            } else {
                                visibility = View.VISIBLE
                                (this as? TextView)?.run {
                                    text = nativeAd.callToAction
                                }
                            }
                        }

                        iconView?.apply {
                            if (nativeAd.icon == null) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                                (this as? ImageView)?.run {
                                    setImageDrawable(nativeAd.icon!!.drawable)
                                }
                            }
                        }

                        priceView?.apply {
                            if (nativeAd.price == null) {
                                visibility = View.INVISIBLE
                            } else {
                                visibility = View.VISIBLE
                                (this as? TextView)?.run {
                                    text = nativeAd.price
                                }
                            }
                        }

                        storeView?.apply {
                            if (nativeAd.store == null) {
                                visibility = View.INVISIBLE
                            } else {
                                visibility = View.VISIBLE
                                (this as? TextView)?.run {
                                    text = nativeAd.store
                                }
                            }
                        }

                        bodyView?.apply {
                            if (nativeAd.body == null) {
                                visibility = View.INVISIBLE
                            } else {
                                visibility = View.VISIBLE
                                (this as? TextView)?.run {
                                    text = nativeAd.body
                                }
                            }
                        }

                        advertiserView?.apply {
                            if (nativeAd.advertiser == null) {
                                visibility = View.INVISIBLE
                            } else {
                                visibility = View.VISIBLE
                                (this as? TextView)?.run {
                                    text = nativeAd.advertiser
                                }
                            }
                        }
                        // setNativeAd comes after every asset view is registered and filled, so
                        // the ad is bound with its assets in place.
                        setNativeAd(nativeAd)
                    }
                    nativeAdView
                } catch (e: Exception) {
                    e.printStackTrace()
                    nativeAdView
                }
            }
        }
    }
}
