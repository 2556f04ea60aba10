package ads.fullscreen

import android.content.Context

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener

class AppOpenInteractionListener(
    private val showedListener: AdShowedListener?,
    private val request: AdRequest,
    private val appOpen: AppOpenSlot,
    private val context: Context
) : PAGAppOpenAdInteractionListener {
    override fun onAdShowed() {

        showedListener?.onAdShowed()
        // The shown ad is used up, so it no longer counts as fresh.
        appOpen.loaded = false
        // The next load uses a new request built only from the context, and it never shows when it
        // arrives.
        if (request.isAllowLoadNext) {
            val request = AdRequest(AdRequest.Builder(context))
            appOpen.loadAd(false, request)
        }
        // Cleared after showing so the holder does not offer this already shown ad again.
        appOpen.holder?.ad?.loader = null
    }

    override fun onAdClicked() {

    }

    override fun onAdDismissed() {
        // A next ad that loaded while this one showed stays.
        if (!appOpen.loaded) appOpen.ad = null
    }

}
