/*
 * Receives the result of a load started by AppOpenSlot.loadAd, writes it into the slot's ad,
 * loaded and loadedAtMillis fields, and then tells the caller's loader listener. On success it
 * either shows the ad at once or registers the slot as its holder ad's loader.
 */
package ads.fullscreen

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class AppOpenLoadListener(
    private val appOpen: AppOpenSlot,
    private val loadListener: AdLoaderListener?,
    private val showOnLoad: Boolean,
    private val request: AdRequest
) : PAGAppOpenAdLoadListener {
    override fun onError(code: Int, message: String) {
        appOpen.ad = null
        appOpen.loaded = false
        appOpen.holder?.ad?.loader = null
        loadListener?.onError(ErrorCode.LOADED_ERROR)
    }

    override fun onAdLoaded(appOpenAd: PAGAppOpenAd) {
        appOpen.ad = appOpenAd
        appOpen.loaded = true
        appOpen.loadedAtMillis = System.currentTimeMillis()
        // onLoaded is called before show, so the listener hears of the load before any show
        // callback.
        if (showOnLoad) {
            loadListener?.onLoaded()
            appOpen.show(request)
        } else {
            appOpen.holder?.ad?.loader = appOpen
            loadListener?.onLoaded()
        }
    }

}
