/*
 * Callbacks for an ad's display lifecycle: shown, hidden with an optional reward, or failed with
 * an error code.
 */
package io.weldero.mobile.ads.interfaces

import androidx.annotation.Keep
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel

@Keep
interface AdShowedListener {

    fun onAdShowed()

    fun onAdHide(any: RewardModel?)

    fun onError(code: ErrorCode)

}
