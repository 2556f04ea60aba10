/*
 * Starts loading the placement on ad at retry index 0.
 */
package io.weldero.mobile.ads.pub

import io.weldero.mobile.ads.base.AdRequest

class LoadAdCoroutine(
    private val ad: WeldeRoAd,
    private val placement: String,
    private val request: AdRequest,
    private val helper: WeldeRoAd.WeldeRoAdControllerHelper,
) {
    fun run() {
        // The request is cloned twice: first with a ShowOnLoadListener, then that clone is cloned
        // with a RetryingLoaderListener that holds it and passes results on to it.
        ad.loadWithRetry(placement, 0, request
            .clone(ShowOnLoadListener(request, helper, placement))
            .let {
                it.clone(RetryingLoaderListener(0, it, ad, placement))
            }
        )
    }
}
