/*
 * Dispatches with true for one network of the placement, using the request, and reports SHOW_ERROR
 * to the request's show listener when no network is found.
 */
package io.weldero.mobile.ads.pub

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class ShowAdCoroutine(
    private val ad: WeldeRoAd,
    private val request: AdRequest,
    private val placement: String,
) {
    fun run() {
        // Shows the most recently registered network of the placement that has a loader.
        ad.pending
            .firstOrNull { g ->
                g.id == placement
            }
            ?.adNets
            ?.lastOrNull { n ->
                n.loader != null
            }
            ?.dispatch(true, request) ?: run {
                // Reached when no group matches the placement or no network in it has a non-null
                // loader.
                request.adShowedListener?.onError(ErrorCode.SHOW_ERROR)
            }
    }
}
