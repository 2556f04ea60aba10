/*
 * Abstract callbacks that subclasses implement: loading, filling with an untyped ad body, and
 * error.
 */
package io.weldero.mobile.ads.base

import androidx.annotation.Keep

@Keep
abstract class AdView {

    abstract fun loading()
    abstract fun fillView(bodyAd: Any)
    abstract fun onError()
}
