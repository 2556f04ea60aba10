/*
 * Wraps an optional show listener as a callable that reports NO_VIEW_TO_ATTACH and returns null
 * when there is no listener.
 */
package ads.facebook

import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode

class NoViewErrorCallback(val listener: AdShowedListener?): () -> Unit? {
    override fun invoke(): Unit? {
        return listener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
    }
}
