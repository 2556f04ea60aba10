/*
 * Loads and shows one app open ad at a time, keeping it in mAppOpenAd until it is dismissed.
 * loadAd either reuses a fresh cached ad or starts an AppOpenAd.load, and its AppOpenLoadCallback
 * stores the result and calls back into show when show was asked. show attaches an
 * AppOpenFullScreenCallback, which drops the cached ad on dismiss and may start the next load.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.appopen.AppOpenAd

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

import app.ads.core.ExpiringAd
import app.flags.GlobalFlags

class AppOpenAdCache(
    id: String,
    refreshIntervalMillis: Long
) : ExpiringAd(id, refreshIntervalMillis) {

    /**
     * Set by AppOpenLoadCallback on success, and cleared on load failure or on dismissal.
     */
    var mAppOpenAd: AppOpenAd? = null

    override fun loadAd(show: Boolean, request: AdRequest) {
        val appContext = request.context
        val listener = request.adLoaderListener

        // When the cached ad is fresh, no network load is made, and with show false only onLoaded
        // fires.
        if (isFresh()) {
            if (show)
                this.show(request)
            else
                listener?.onLoaded()
            return
        }

        // Google's sample ad unit is used while the test flag is set
        val adUnitId = if (GlobalFlags.isDebug) "ca-app-pub-3940256099942544/9257395921" else this.adUnitId
        AppOpenAd.load(
            appContext, adUnitId, com.google.android.gms.ads.AdRequest.Builder().build(),
            AppOpenLoadCallback(this, listener, show, request)
        )
    }

    override fun show(request: AdRequest) {
        val currentActivity = request.context
        val listener = request.adShowedListener

        // When the ad cannot be shown, a load without showing is started for later, and then the
        // error is still reported.
        if (!canShow()) {
            if (request.isAllowLoadNext) {
                val nextRequest = AdRequest(AdRequest.Builder(request.context))
                loadAd(false, nextRequest)
            }
            listener?.onError(ErrorCode.SHOW_ERROR)
            return
        }

        if (currentActivity is Activity)
            mAppOpenAd?.apply {
                fullScreenContentCallback = AppOpenFullScreenCallback(this@AppOpenAdCache, request, listener)
                show(currentActivity)
            }
        else {
            listener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

}
