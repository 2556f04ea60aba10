/*
 * Receives the result of one AppOpenAd.load started by AppOpenAdCache.loadAd. It updates the
 * cache's ad, loaded flag and load time, then either shows at once or leaves the cache registered
 * as the holder's loader for a later show.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class AppOpenLoadCallback(val cache: AppOpenAdCache, val listener: AdLoaderListener?, val show: Boolean, val request: AdRequest): AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        cache.mAppOpenAd = null
        cache.loaded = false
        listener?.onError(ErrorCode.LOADED_ERROR)
        cache.holder?.ad?.loader = null
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        // The load time is stamped before loaded is set.
        cache.loadedAtMillis = System.currentTimeMillis()
        cache.loaded = true
        cache.mAppOpenAd = appOpenAd
        // With show true the cache goes straight to show, which still checks canShow, and the
        // holder's loader is left as it was.
        if (show) {
            listener?.onLoaded()
            cache.show(request)
        } else {
            cache.holder?.ad?.loader = cache
            listener?.onLoaded()
        }
    }
}
