/*
 * Loads and renders a PAG native ad into a caller's container, using one of three size layouts.
 * loadAd draws a matching shimmer placeholder and starts the SDK load. NativeAdLoadListener stores
 * the ad, sets loaded and loadedAtMillis, then calls show or registers this unit in holder. show
 * inflates the layout, fills text, icon and logo from the ad data, registers the clickable views
 * with the SDK and swaps the layout into the container. Unlike the banner, show does not clear
 * loaded, so the same ad can be rendered again.
 */
package ads.fullscreen

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import app.ads.core.ShimmerBannerStyled
import app.flags.GlobalFlags
import io.weldero.mobile.ads.R
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode
import ads.network.BitmapLoadTask

class NativeAd2(id: String, refreshIntervalMillis:Long) : ShimmerBannerStyled(id,refreshIntervalMillis) {

    /**
     * Written only by NativeAdLoadListener.onAdLoaded and never cleared in this class.
     */
    var pagNativeAd: PAGNativeAd? = null

    override fun show(request: AdRequest) {
        val showListener = request.adShowedListener
        // Copying to a local lets the null check smart-cast, and the ad cannot change between the
        // check and its use.
        val nativeAd = pagNativeAd
        if (loaded && nativeAd != null){

            val view:ViewGroup? = request.view
            val context = request.context
            if (view!=null){
                val nativeRequest = request as? NativeAdRequest
                // A plain AdRequest, or a NativeAdRequest without sizeType, gets the Small layout.
                // This mirrors the shimmer choice in loadAd, so the placeholder and the ad share a
                // size.
                val type = nativeRequest?.sizeType?:NativeAdRequest.Type.Small
                val layoutId = when(type){
                    NativeAdRequest.Type.Medium->    R.layout.pangle_native_medium
                    NativeAdRequest.Type.Big->    R.layout.pangle_native_big
                    else->    R.layout.pangle_native_small
                }
                // The layout is inflated without a parent and is attached to the container only at
                // the end, after all binding.
                val layout = LayoutInflater.from(context).inflate(layoutId, null)
                // Each of these ids must exist with these widget types in all three layouts, or
                // the non-null casts throw.
                val tvHeadline = layout.findViewById<View>(R.id.ad_headline) as TextView
                val tvDescription = layout.findViewById<View>(R.id.ad_advertiser) as TextView
                val ivIcon = layout.findViewById<View>(R.id.ad_icon) as ImageView
                val ivMedia = layout.findViewById<View>(R.id.ad_media) as ImageView
                val btnAction = layout.findViewById<View>(R.id.ad_call_to_action) as Button
                val adLogo = layout.findViewById<View>(R.id.ad_logo) as RelativeLayout
                val adVideo = layout.findViewById<View>(R.id.ad_video) as FrameLayout

                val nativeAdData = nativeAd.nativeAdData
                tvHeadline.text = nativeAdData.title
                tvDescription.text = nativeAdData.description
                val imageItem = nativeAdData.icon
                // The icon is fetched asynchronously only when the ad supplies an icon URL;
                // otherwise ivIcon keeps its layout default.
                imageItem?.imageUrl?.apply { BitmapLoadTask(ivIcon).execute(this) }
                // Null or empty button text falls back to the download string.
                btnAction.text = if (TextUtils.isEmpty(nativeAdData.buttonText)) context.getString(R.string.download) else nativeAdData.buttonText
                // The cast throws unless the SDK logo view is an ImageView.
                adLogo.addView(nativeAdData.adLogoView as ImageView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                // Every bound view, including the logo and the video frame, is registered as
                // clickable. Only the call-to-action button is a creative view, and ivMedia is
                // passed separately as the media view.
                val clickViewList = ArrayList<View>()
                clickViewList.add(tvHeadline)
                clickViewList.add(tvDescription)
                clickViewList.add(ivIcon)
                clickViewList.add(ivMedia)
                clickViewList.add(btnAction)
                clickViewList.add(adLogo)
                clickViewList.add(adVideo)
                val creativeViewList = ArrayList<View>()
                creativeViewList.add(btnAction)
                nativeAd.registerViewForInteraction(layout as ViewGroup?, creativeViewList, clickViewList, ivMedia, NativeAdInteractionAdapter(this,showListener))

                // -1 in colorCTA or backgroundResource means the layout default is kept. tv_ads is
                // optional and, when present, takes the same tint as the button.
                nativeRequest?.apply {
                    if (colorCTA != -1) {
                        btnAction.backgroundTintList = ColorStateList.valueOf(colorCTA)
                        layout.findViewById<TextView>(R.id.tv_ads)?.backgroundTintList = ColorStateList.valueOf(colorCTA)
                    }
                    if (backgroundResource != -1) {
                        btnAction.setBackgroundResource(backgroundResource)
                    }
                }
                // This removes the shimmer placeholder drawn by loadAd before the ad layout is
                // added.
                view.removeAllViews()
                view.addView(layout)
            }else{
                showListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            }
        }else{
            showListener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val view:ViewGroup? = request.view
        val context = request.context
        val adLoaderListener = request.adLoaderListener
        // A loaded ad is reused with no new request. Without showOnLoad, the unit re-registers
        // itself as the holder's ready loader before onLoaded.
        if (loaded){
            if (showOnLoad) show(request)
            else{
                holder?.let { it.ad.loader = this }
                adLoaderListener?.onLoaded()
            }
        }else{
            if (view!=null){
                val nativeRequest = request as? NativeAdRequest
                val type = nativeRequest?.sizeType?:NativeAdRequest.Type.Small
                val idLayout = when(type){
                    NativeAdRequest.Type.Medium->    R.layout.shimmer_native_medium
                    NativeAdRequest.Type.Big->    R.layout.shimmer_native_big
                    else->    R.layout.shimmer_native_small
                }
                // -1 is passed when the request is not a NativeAdRequest or leaves these values
                // null.
                val colorCTA = nativeRequest?.colorCTA?:-1
                val backgroundResource = nativeRequest?.backgroundResource?:-1
                showShimmerLayout(context,view,idLayout,colorCTA,backgroundResource)
            }
            val pagRequest = PAGNativeRequest()
            // When GlobalFlags.isDebug is set, a fixed unit id is used in place of adUnitId.
            PAGNativeAd.loadAd(if (GlobalFlags.isDebug) "980088216" else adUnitId, pagRequest, NativeAdLoadListener(this,adLoaderListener,showOnLoad,request))
        }
    }

}
