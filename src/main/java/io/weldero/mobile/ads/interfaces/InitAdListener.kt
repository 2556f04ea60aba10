package io.weldero.mobile.ads.interfaces

import androidx.annotation.Keep
import io.weldero.mobile.ads.model.ErrorCode

@Keep
interface InitAdListener {

    /**
     * In WeldeRoAd this fires at most once per process, on the main dispatcher, after two networks
     * succeed.
     */
    fun onDone()

    fun onError(code: ErrorCode)

}
