/*
 * Calls the listener's onDone if one was given; a null listener does nothing.
 */
package io.weldero.mobile.ads.pub

import io.weldero.mobile.ads.interfaces.InitAdListener

class InitDoneCoroutine(private val listener: InitAdListener?) {

    fun run() {
        listener?.onDone()
    }
}
