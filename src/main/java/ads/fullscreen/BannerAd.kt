/*
 * Loads and shows a PAG banner ad through the ShimmerAdUnit base. loadAd either reuses a banner
 * that is already loaded, or draws a shimmer placeholder and starts an asynchronous SDK load.
 * BannerAdLoadListener receives that load, stores pagBannerAd, sets loaded and then either calls
 * show or parks this unit in holder. show wraps the SDK banner view in a centered, full-width
 * LinearLayout inside the request view, then spends the ad, so each loaded banner is shown at most
 * once before a new load.
 */
package ads.fullscreen

import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import app.ads.core.ShimmerAdUnit
import app.flags.GlobalFlags
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.model.ErrorCode

class BannerAd(id: String,refreshIntervalMillis:Long) : ShimmerAdUnit(id,refreshIntervalMillis) {
    var pagBannerAd: PAGBannerAd? = null

    override fun show(request: AdRequest) {
        val context = request.context
        val adShowedListener = request.adShowedListener
        val view:ViewGroup? = request.view
        // Both checks are needed: either a false loaded or a missing banner sends SHOW_ERROR.
        if (loaded && pagBannerAd!=null){

            // The elvis branch runs when there is no bannerView.
            pagBannerAd?.bannerView?.let {
                val bannerView = LinearLayout(context)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                bannerView.layoutParams = layoutParams
                bannerView.gravity = Gravity.CENTER
                // Clearing the container removes the shimmer placeholder drawn by loadAd, or an
                // earlier banner. With a null view these calls are skipped, but the ad is still
                // spent below and NO_VIEW_TO_ATTACH is reported.
                view?.removeAllViews()
                view?.addView(bannerView)
                bannerView.addView(it)
                view?.visibility = View.VISIBLE
                if (view==null) adShowedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH) else adShowedListener?.onAdShowed()
                // Clearing the manager slot and the loaded flag stops the shown banner from being
                // offered as ready or reused again.
                holder?.ad?.loader = null
                loaded = false
            }?:adShowedListener?.onError(ErrorCode.SHOW_ERROR)
        }else{
            adShowedListener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun loadAd(showOnLoad: Boolean, request: AdRequest) {
        val adLoaderListener = request.adLoaderListener
        val context = request.context
        val view:ViewGroup? = request.view
        // A banner loaded earlier without showOnLoad is served from memory, with no new SDK
        // request.
        if (loaded){
            if (showOnLoad) show(request)
            else adLoaderListener?.onLoaded()
        }else{
            // The placeholder is drawn only when there is a view to hold it. -1 is passed when the
            // request is not a BannerAdRequest or leaves these values null.
            if (view!=null){
                val bannerRequest = request as? BannerAdRequest
                val colorCTA = bannerRequest?.colorCTA?:-1
                val backgroundResource = bannerRequest?.backgroundResource?:-1
                showShimmerBanner(context,view,colorCTA,backgroundResource)
            }
            //do load async
            val size = PAGBannerSize.BANNER_W_320_H_50
            val pagRequest = PAGBannerRequest(size)
            // When GlobalFlags.isDebug is set, a fixed unit id is used in place of adUnitId.
            PAGBannerAd.loadAd(if (GlobalFlags.isDebug) "980099802" else adUnitId, pagRequest, BannerAdLoadListener(this,adLoaderListener,showOnLoad,request))
        }
    }
}
