/*
 * Ad unit base that can fill a container with a shimmering small-banner placeholder while an ad
 * loads.
 */
package app.ads.core

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import io.weldero.mobile.ads.R

abstract class ShimmerAdUnit(adUnitId:String, refreshIntervalMillis:Long):AdUnit(adUnitId,refreshIntervalMillis){
    companion object{
        @JvmStatic
        fun showShimmerBanner(activity:Context,viewLayout:ViewGroup,colorCTA:Int,backgroundRes:Int){
            // With a null root, the layout's root layout_ attributes are not applied, so addView
            // gives the placeholder default parameters.
            val shimmerViewContainer=LayoutInflater.from(activity).inflate(R.layout.shimmer_banner_small,null) as ShimmerFrameLayout
            // Old content is cleared first so the placeholder becomes the container's only child.
            viewLayout.removeAllViews()
            // -1 keeps the layout's own tint; otherwise both the call-to-action button and the
            // tv_ads label get the color, and either one is skipped if the layout lacks it.
            if(colorCTA!=-1){
                shimmerViewContainer.findViewById<Button>(R.id.ad_call_to_action)?.setBackgroundTintList(ColorStateList.valueOf(colorCTA))
                shimmerViewContainer.findViewById<TextView>(R.id.tv_ads)?.setBackgroundTintList(ColorStateList.valueOf(colorCTA))
            }
            // -1 likewise keeps the layout's own background.
            if(backgroundRes!=-1){
                shimmerViewContainer.setBackgroundResource(backgroundRes)
            }
            viewLayout.addView(shimmerViewContainer)
        }
    }
}
