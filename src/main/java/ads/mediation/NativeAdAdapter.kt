/*
 * Loads AppLovin native ads and renders them into the caller's parent view, choosing a small,
 * medium or big layout from NativeAdRequest.sizeType. loadAd reuses a cached MaxAd that is still
 * inside refreshIntervalMillis. Otherwise it creates a new MaxNativeAdLoader with a
 * NativeAdListener2 and places a shimmer in the parent view. show builds a view for the same size,
 * applies the optional colors, renders through nativeAdLoader and attaches the result. show relies
 * on loadedAd and loaded, which this class never sets itself.
 */
package ads.mediation

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import app.ads.core.ShimmerBannerStyled
import io.weldero.mobile.ads.R
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

/**
 * AppLovin native ad adapter.
 *
 * Shows a shimmer placeholder while the ad loads, then adds the rendered
 * native view on [show].
 */
class NativeAdAdapter(id: String, refreshIntervalMillis: Long) : ShimmerBannerStyled(id, refreshIntervalMillis) {

    var loadedAd: MaxAd? = null
    var nativeAdLoader: MaxNativeAdLoader? = null

    override fun show(request: AdRequest) {
        val showedListener = request.adShowedListener
        val parentView = request.view
        val context = request.context

        val ad = loadedAd
        // Both a stored ad and the loaded flag are required. A missing parent view gives
        // NO_VIEW_TO_ATTACH; otherwise the error is LOADED_ERROR.
        if (ad != null && loaded) {
            if (parentView != null) {
                // A plain AdRequest falls back to Small. For example, a NativeAdRequest with
                // Type.Big gets applovin_native_big.
                val nativeAdView = when ((request as? NativeAdRequest)?.sizeType ?: NativeAdRequest.Type.Small) {
                    NativeAdRequest.Type.Medium -> createNativeAdView(context, R.layout.applovin_native_medium)
                    NativeAdRequest.Type.Big -> createNativeAdView(context, R.layout.applovin_native_big)
                    else -> createNativeAdView(context, R.layout.applovin_native_small)
                }
                (request as? NativeAdRequest)?.apply {
                    // A value of -1 means "not set" for both options, which matches the defaults
                    // loadAd uses. The label tint is applied only if the layout has that view,
                    // since findViewById is null-checked.
                    if (colorCTA != -1) {
                        nativeAdView.findViewById<Button>(R.id.ad_call_to_action)?.backgroundTintList = ColorStateList.valueOf(colorCTA)
                        nativeAdView.findViewById<TextView>(R.id.tv_ads)?.backgroundTintList = ColorStateList.valueOf(colorCTA)
                    }
                    if (backgroundResource != -1) {
                        nativeAdView.setBackgroundResource(backgroundResource)
                    }
                }

                // Render fills the binder's views from the ad through the current loader. The view
                // is then appended to parentView.
                nativeAdLoader?.render(nativeAdView, ad)
                parentView.addView(nativeAdView)
                showedListener?.onAdShowed()
                // After a successful show, this adapter becomes the holder's loader.
                holder?.let { it.ad.loader = this }
            } else {
                showedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            }
        } else {
            showedListener?.onError(ErrorCode.LOADED_ERROR)
        }
    }

    override fun loadAd(autoShow: Boolean, request: AdRequest) {
        val loaderListener = request.adLoaderListener
        val parentView = request.view
        val context = request.context

        // If a loaded ad is still within its cache time, show/notify immediately
        if (loadedAd != null && System.currentTimeMillis() - loadedAtMillis < refreshIntervalMillis) {
            if (autoShow) show(request) else loaderListener?.onLoaded()
            return
        }

        // Each load gets a new loader whose listener captures this call's autoShow flag, listener
        // and request.
        nativeAdLoader = MaxNativeAdLoader(adUnitId, context).also { loader ->
            loader.setNativeAdListener(NativeAdListener2(
                owner = this,
                autoShow = autoShow,
                listener = loaderListener,
                request = request))
        }

        // A shimmer appears only when a parent view exists. Non-native requests use -1 for color
        // and background, so neither is applied.
        parentView?.let {
            val shimmerLayoutId = when ((request as? NativeAdRequest)?.sizeType ?: NativeAdRequest.Type.Small) {
                NativeAdRequest.Type.Medium -> R.layout.shimmer_native_medium
                NativeAdRequest.Type.Big -> R.layout.shimmer_native_big
                else -> R.layout.shimmer_native_small
            }

            val backgroundResource = (request as? NativeAdRequest)?.backgroundResource ?: -1
            val colorCTA = (request as? NativeAdRequest)?.colorCTA ?: -1
            showShimmerLayout(context, it, shimmerLayoutId, colorCTA, backgroundResource)
        }
        nativeAdLoader?.loadAd()
    }

    companion object {
        /**
         * The binder maps the headline, body, advertiser, icon, media and call-to-action ids in
         * the given layout to MAX asset slots.
         */
        fun createNativeAdView(context: Context, res: Int): MaxNativeAdView {
            val binder = MaxNativeAdViewBinder.Builder(res)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setAdvertiserTextViewId(R.id.ad_advertiser)
                .setIconImageViewId(R.id.ad_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build()
            return MaxNativeAdView(binder, context)
        }
    }
}
