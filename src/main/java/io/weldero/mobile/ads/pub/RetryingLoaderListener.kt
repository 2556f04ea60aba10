package io.weldero.mobile.ads.pub

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.model.ErrorCode

class RetryingLoaderListener(
    private val retryIndex: Int,
    private val request: AdRequest,
    private val ad: WeldeRoAd,
    private val placement: String,
): AdLoaderListener {
    override fun onLoaded() {
        request.adLoaderListener?.onLoaded()
    }

    /**
     * NO_AD, or any error of the retry, ends retrying and is passed on. Any other error reloads
     * once with the next index.
     */
    override fun onError(code: ErrorCode) {
        if (code == ErrorCode.NO_AD || retryIndex > 0)
            request.adLoaderListener?.onError(code)
        else {
            // The new listener keeps this same request, so every retry clones from it rather than
            // nesting clones.
            val nextIndex = retryIndex + 1
            ad.loadWithRetry(
                placement,
                nextIndex,
                request.clone(RetryingLoaderListener(nextIndex, request, ad, placement))
            )
        }
    }
}
