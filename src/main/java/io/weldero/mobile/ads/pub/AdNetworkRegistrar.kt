/*
 * Keeps ad.pending holding one AdModel per placement id and launches each registration's dispatch
 * with false and the request on ad.mainScope. A slot equal to one already in the group is moved to
 * the end. An unequal slot is appended. With no matching group, a new AdModel holding only this
 * slot is added.
 */
package io.weldero.mobile.ads.pub

import app.adholder.AdModel
import app.adholder.AdSlot
import io.weldero.mobile.ads.base.AdRequest

import kotlinx.coroutines.launch

class AdNetworkRegistrar(
    private val ad: WeldeRoAd,
    private val placement: String,
    val request: AdRequest,
) {

    fun registerAdNetwork(adNet: AdSlot) {
        val adGroup = ad.pending
            .firstOrNull { g ->
                g.id == placement
            }

        adGroup?.let {
                g ->
            g.adNets
                .firstOrNull { n -> n == adNet }
                ?.let {
                        n ->
                    g.adNets.remove(n)
                    // Removing and re-adding keeps the listed instance but puts it last, where
                    // ShowAdCoroutine's lastOrNull checks first.
                    g.adNets.add(n)
                    ad.mainScope.launch {
                        n.dispatch(false, request)
                    }
                } ?: run {
                    g.adNets.add(adNet)
                    ad.mainScope.launch {
                        adNet.dispatch(false, request)
                    }
                }
        } ?: run {
            // No group has this placement id yet, so one is created with only this slot.
            ad.pending.add(
                AdModel(mutableListOf(adNet), placement)
            )
            ad.mainScope.launch {
                adNet.dispatch(false, request)
            }
        }
    }
}
