/*
 * Immutable reward value, a type label plus an integer amount, which onAdHide receives.
 */
package io.weldero.mobile.ads.model

import androidx.annotation.Keep

@Keep
data class RewardModel(
    val type: String,
    val amount: Int
)
