/*
 * Loads and shows an AdMob interstitial for one ad unit, with showing gated by the base class's
 * canShow. loadAd starts a load whose InterstitialLoadCallback stores the ad and either shows it
 * or registers this controller as the holder's loader. show attaches a FullScreenCallback and
 * presents the ad on an Activity. Dismissing the ad clears interstitialAd, which is what lets the
 * next loadAd proceed.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.AdRequest as GoogleAdRequest
import app.ads.core.TimedAd
import app.flags.GlobalFlags
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

internal class InterstitialAdController(
    adUnitId: String,
    refreshIntervalMillis: Long
) : TimedAd(adUnitId, refreshIntervalMillis) {
    var interstitialAd: InterstitialAd? = null
    override fun show(request: AdRequest) {
        val context = request.context
        val listener = request.adShowedListener
        // When canShow refuses, SHOW_ERROR is reported and the stored ad is left untouched for a
        // later attempt.
        if (!canShow()) {
            listener?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        if (context is Activity) {
            // With interstitialAd null, both safe calls do nothing and no listener callback fires.
            interstitialAd?.fullScreenContentCallback =
                FullScreenCallback(owner = this, request, context, listener)
            interstitialAd?.show(context)
        } else listener?.onError(ErrorCode.SHOW_ERROR)
    }

    override fun loadAd(autoShow: Boolean, request: AdRequest) {
        // Only one interstitial is held at a time; a load request while one is stored returns
        // without calling the listener.
        if (interstitialAd != null) return
        val context = request.context
        val listener = request.adLoaderListener
        // Google's sample interstitial unit is used while the flag is set
        val id = if (GlobalFlags.isDebug) "ca-app-pub-3940256099942544/1033173712" else adUnitId
        InterstitialAd.load(
            context,
            id,
            GoogleAdRequest.Builder().build(),
            InterstitialLoadCallback(
                owner = this,
                autoShow = autoShow,
                listener = listener,
                request = request
            )
        )
    }
}
