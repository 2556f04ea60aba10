/*
 * Turns a load callback into load-then-show. On success it first forwards onLoaded to the
 * request's own loader listener, then asks the helper to show the ad under the same key and
 * request. On error it only forwards the code, so nothing is shown and no further attempt is made
 * here.
 */
package io.weldero.mobile.ads.pub

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

internal class ShowOnLoadListener(
    private val adRequest: AdRequest,
    private val helper: WeldeRoAd.WeldeRoAdControllerHelper,
    private val key: String
) : AdLoaderListener {

    override fun onLoaded() {
        adRequest.adLoaderListener?.onLoaded()
        helper.show(key, adRequest)
    }

    override fun onError(code: ErrorCode) {
        adRequest.adLoaderListener?.onError(code)
    }
}
