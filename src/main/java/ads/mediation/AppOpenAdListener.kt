/*
 * Turns MAX callbacks for a single app open load into adapter state and calls to the app's
 * listeners. A successful load stamps the time and marks the adapter loaded, then either shows at
 * once or registers the adapter as the holder's loader. Failures and hides null out appOpenAd.
 * Display and hide flip the ExpiringAd displaying flag, which is shared by all instances.
 */
package ads.mediation

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import app.ads.core.ExpiringAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class AppOpenAdListener(
    val adapter: AppOpenAdAdapter,
    val show: Boolean,
    val adLoaderListener: AdLoaderListener?,
    val request: AdRequest,
    var adShowedListener: AdShowedListener?,
    val context: Context) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        adapter.loadedAtMillis = System.currentTimeMillis()
        adapter.loaded = true
        if (show) {
            // The loader listener is told before show runs, so the caller hears onLoaded even if
            // show then fails. On this path the holder's loader is not set.
            adLoaderListener?.onLoaded()
            adapter.show(request)
        } else {
            adapter.holder?.let { it.ad.loader = adapter }
            adLoaderListener?.onLoaded()
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adapter.appOpenAd = null
        adapter.holder?.let { it.ad.loader = null }
        adLoaderListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        ExpiringAd.displaying = true
        // The last-shown time is stamped at display, which is the moment the ad appears on screen.
        ExpiringAd.lastShownMillis = System.currentTimeMillis()
        adShowedListener?.onAdShowed()
        adapter.holder?.let { it.ad.loader = null }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        adapter.appOpenAd = null
        adapter.loaded = false
        adShowedListener?.onError(ErrorCode.SHOW_ERROR)
    }

    override fun onAdHidden(ad: MaxAd) {
        // A hidden ad cannot be shown again, so it is dropped before any preload. The preload runs
        // with show false, and it replaces the adapter's appOpenAd and adListener.
        adapter.appOpenAd = null
        adapter.loaded = false
        if (request.isAllowLoadNext) {
            adapter.loadAd(false, AdRequest(AdRequest.Builder(context)))
        }
        // The displaying flag is cleared only after the preload has been started.
        ExpiringAd.displaying = false
    }

    override fun onAdClicked(ad: MaxAd) {}
}
