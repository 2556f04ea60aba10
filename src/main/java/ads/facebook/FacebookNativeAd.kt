/*
 * Loads a Facebook native ad into a shimmer-styled slot, then binds its metadata into a layout
 * picked by the request's size type. loadAd either reuses a stored ad that is already loaded,
 * showing it or reporting it ready through the holder, or draws a shimmer placeholder and starts a
 * new load handled by NativeLoadListener. show needs both the stored ad and the loaded flag. It
 * replaces the parent's children with a NativeAdLayout, fills the text, applies an optional CTA
 * color and background, and registers the title and CTA for clicks. When the request allows it,
 * show then clears the state and starts a background load.
 */
package ads.facebook

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.core.ShimmerBannerStyled
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import io.weldero.mobile.ads.R
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

/**
 * Facebook native ad, shown inside a NativeAdLayout.
 */
class FacebookNativeAd(id: String, refreshIntervalMillis: Long): ShimmerBannerStyled(id, refreshIntervalMillis) {

    /**
     * Non-null both while a load is in flight and after it; show pairs it with the inherited
     * loaded flag to tell the two apart.
     */
    var nativeAd: NativeAd? = null

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val parentView = request.view
        val activity = request.context
        //loader
        val loaderListener = request.adLoaderListener

        // An ad object that has loaded skips a new request and is either shown or reported as
        // ready through the holder.
        if (nativeAd != null && loaded) {
            if (showOnLoad) {
                show(request)
            } else {
                // The holder now points at this instance so the ready ad can be served later.
                holder?.ad?.loader = this
                loaderListener?.onLoaded()
            }
            return
        }

        // Without a target view no placeholder is drawn, but the ad still loads.
        if (parentView != null) {
            //loading style
            val colorCTA  = if (request is NativeAdRequest) request.colorCTA else -1
            val backgroundResource: Int = if (request is NativeAdRequest) request.backgroundResource else -1
            // A plain AdRequest or a null sizeType falls back to the small shimmer layout.
            val loadingLayout = when ((request as? NativeAdRequest)?.sizeType) {
                NativeAdRequest.Type.Medium -> R.layout.shimmer_native_medium
                NativeAdRequest.Type.Big -> R.layout.shimmer_native_big
                else -> R.layout.shimmer_native_small
            }
            showShimmerLayout(activity, parentView, loadingLayout, colorCTA, backgroundResource)
        }

        //load native ad
        val ad = NativeAd(activity, adUnitId)
        // Stored before loading; once it has loaded, repeated calls reuse this object instead of
        // starting another request.
        nativeAd = ad

        // The listener receives this instance, the loader listener, showOnLoad and the request.
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media.
        ad.loadAd(
            ad.buildLoadAdConfig()
                .withAdListener(NativeLoadListener(this, loaderListener, showOnLoad, request))
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build()
        )
    }

    override fun show(request: AdRequest) {
        val parentView = request.view
        val activity = request.context
        val showListener = request.adShowedListener

        // This is checked before the view, so a missing ad reports LOADED_ERROR even when no view
        // was given.
        if (nativeAd == null || !loaded) {
            showListener?.onError(ErrorCode.LOADED_ERROR)
            return
        }

        if (parentView != null) {

            val layout = when ((request as? NativeAdRequest)?.sizeType) {
                NativeAdRequest.Type.Medium -> R.layout.facebook_native_medium
                NativeAdRequest.Type.Big -> R.layout.facebook_native_big
                else -> R.layout.facebook_native_small
            }

            // Releases views registered by an earlier show before the ad is bound to new ones.
            nativeAd?.unregisterView()

            val adView = NativeAdLayout(activity)
            // Every size type gets the same 280 dp height, converted to pixels.
            adView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(activity, 280)
            )
            // This removes the shimmer placeholder added in loadAd and any ad shown there before.
            parentView.removeAllViews()
            parentView.addView(adView)

            val inflater = LayoutInflater.from(activity)
            // Inflated without attaching and then added explicitly. The cast requires each native
            // layout's root to be a ConstraintLayout.
            val content = inflater.inflate(layout, adView, false) as ConstraintLayout
            adView.addView(content)

            // Add the AdChoices icon
            val adChoicesContainer = content.findViewById<LinearLayout>(R.id.ad_choices_container)
            val adChoicesView = AdOptionsView(activity, nativeAd, adView)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adChoicesView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon = content.findViewById<MediaView>(R.id.ad_icon)
            val nativeAdTitle = content.findViewById<TextView>(R.id.ad_headline)
            val nativeAdMedia = content.findViewById<MediaView>(R.id.ad_media)
            val nativeAdSocialContext = content.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = content.findViewById<TextView>(R.id.ad_body)
            val sponsoredLabel = content.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = content.findViewById<Button>(R.id.ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            // INVISIBLE keeps the button's space, so the layout does not shift when there is no
            // call to action.
            nativeAdCallToAction.visibility =
                if (nativeAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.adCallToAction
            sponsoredLabel.text = nativeAd?.sponsoredTranslation

            if (request is NativeAdRequest) {
                // The -1 checks match the sentinels used in loadAd. tv_ads may be absent from a
                // layout, in which case findViewById returns null and the tint is skipped.
                if (request.colorCTA != -1) {
                    nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(request.colorCTA)
                    content.findViewById<TextView>(R.id.tv_ads)?.backgroundTintList = ColorStateList.valueOf(request.colorCTA)
                }
                if (request.backgroundResource != -1) {
                    content.setBackgroundResource(request.backgroundResource)
                }
            }

            // Register the Title and CTA button to listen for clicks.
            val clickableViews: MutableList<View?> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            // Media and icon are passed separately; only the title and CTA in the list are
            // registered as clickable.
            nativeAd?.registerViewForInteraction(
                content, nativeAdMedia, nativeAdIcon, clickableViews
            )

            showListener?.onAdShowed()
            // Preload the next ad without showing it; the shown ad is dropped so a new one is requested
            if (request.isAllowLoadNext) {
                // Clearing both fields first keeps loadAd's reuse branch from returning the ad
                // just shown. The new request carries only the context, so it has no view and no
                // shimmer is drawn.
                nativeAd = null
                loaded = false
                loadAd(false, AdRequest(AdRequest.Builder(activity)))
            }
            holder?.ad?.loader = null
        } else {
            showListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
        }

    }

}
