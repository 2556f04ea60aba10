/*
 * Function object that reports NO_VIEW_TO_ATTACH to the show listener; with no listener it returns
 * null.
 */
package app.ads

import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

internal class NoViewErrorCallback(
    private val listener: AdShowedListener?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return listener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
    }
}
