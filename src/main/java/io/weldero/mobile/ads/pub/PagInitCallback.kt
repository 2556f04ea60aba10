/*
 * Passes the PAG SDK init result to ad: success raises ad.initCount and notifies ad's init
 * listener, and failure reports INIT_ERROR.
 */
package io.weldero.mobile.ads.pub

import com.bytedance.sdk.openadsdk.api.init.PAGSdk

import io.weldero.mobile.ads.model.ErrorCode

class PagInitCallback(private val ad: WeldeRoAd) : PAGSdk.PAGInitCallback {

    override fun success() {
        // Locking on ad keeps increments from different threads from being lost.
        synchronized(ad) { ad.initCount ++ }
        ad.notifyInitListener(ad.initListener)
    }

    override fun fail(code: Int, msg: String) {
        ad.initListener?.onError(ErrorCode.INIT_ERROR)
    }
}
