package io.weldero.mobile.ads.pub

import io.weldero.mobile.ads.base.AdRequest

import kotlinx.coroutines.launch

class AdNetworkRegistrar(
    private val ad: WeldeRoAd,
    private val placement: String,
    private val request: AdRequest,
) {

    /**
     * Adds adNet to this placement's group, creating the group if none exists, then starts it
     * without showing.
     */
    fun registerAdNetwork(adNet: WeldeRoModels.AdNetwork) {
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
                    // Removing and re-adding moves the equal entry to the end, where
                    // ShowAdCoroutine picks the last network with a loader.
                    g.adNets.add(n)
                    // This starts the existing entry n, not the passed adNet.
                    ad.mainScope.launch {
                        n.start(false, request)
                    }
                } ?: run {
                    g.adNets.add(adNet)
                    ad.mainScope.launch {
                        adNet.start(false, request)
                    }
                }
        } ?: run {
            ad.pending.add(
                WeldeRoModels.AdGroup(mutableListOf(adNet), placement)
            )
            ad.mainScope.launch {
                adNet.start(false, request)
            }
        }
    }
}
