/*
 * Wraps one AppLovin MAX app open ad for an ad unit. loadAd either reuses a fresh loaded ad, by
 * showing it or reporting it loaded, or builds a new MaxAppOpenAd with its own AppOpenAdListener
 * and starts loading. show displays the ad only from an Activity context. The listener writes
 * loaded, loadedAtMillis and appOpenAd back onto this adapter, and each new load replaces both
 * appOpenAd and adListener.
 */
package ads.mediation

import android.app.Activity
import android.util.Log
import com.applovin.mediation.ads.MaxAppOpenAd
import app.ads.core.ExpiringAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

class AppOpenAdAdapter(id: String, refreshIntervalMillis: Long) : ExpiringAd(id, refreshIntervalMillis) {
    /**
     * Both the base check and the loaded flag must pass. The listener clears loaded on hide or on
     * display failure, so a shown ad is never reused.
     */
    override fun isFresh(): Boolean =
        super.isFresh() && loaded

    var appOpenAd: MaxAppOpenAd? = null
    var adListener: AppOpenAdListener? = null

    override fun show(request: AdRequest) {
        val context = request.context
        val showedListener = request.adShowedListener
        // A refused show can start a background load, using a new request built only from the
        // context, when the request allows it. The caller still receives SHOW_ERROR.
        if (!canShow()) {
            if (request.isAllowLoadNext) {
                load(AdRequest(AdRequest.Builder(context)))
            }
            showedListener?.onError(ErrorCode.SHOW_ERROR)
            return
        }
        if (context is Activity) {
            // The show request's listener hears the display.
            adListener?.adShowedListener = showedListener
            appOpenAd?.showAd()
        } else {
            showedListener?.onError(ErrorCode.SHOW_ERROR)
        }
    }

    override fun loadAd(
        show: Boolean,
        request: AdRequest) {

        val context = request.context
        val showedListener = request.adShowedListener
        val adLoaderListener = request.adLoaderListener

        // A fresh ad skips loading. With show set, it goes through the same checks in show;
        // otherwise the loader listener hears onLoaded at once.
        if (isFresh()) {
            if (show) {
                show(request)
            } else {
                adLoaderListener?.onLoaded()
            }
            return
        }

        // Create new app open ad instance
        appOpenAd = MaxAppOpenAd(adUnitId, context).also {
            // Each load gets a listener that holds this call's show flag and listeners, until show
            // hands on its own show listener.
            adListener = AppOpenAdListener(
                adapter = this,
                show = show,
                adShowedListener = showedListener,
                adLoaderListener = adLoaderListener,
                request = request,
                context = context
            )
            it.setListener(adListener)
        }
        // The result arrives later through adListener's onAdLoaded or onAdLoadFailed, not from
        // this call.
        appOpenAd?.loadAd()
        Log.d("TQC", "appOpenAd : $appOpenAd")
    }
}
