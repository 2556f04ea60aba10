/*
 * Holds the settings shared by every ad request: the context, an optional load listener, an
 * optional show listener, an optional container view, and a flag that defaults to true. Callers
 * set these through chained Builder setters, then call build. Build copies the builder's values
 * into read-only properties, so later builder changes do not reach an existing request.
 */
package io.weldero.mobile.ads.base

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener

@Keep
open class AdRequest(builder: Builder) {
    val adLoaderListener = builder.adLoaderListener
    val adShowedListener = builder.adShowedListener
    val view = builder.view
    val context = builder.context
    val isAllowLoadNext = builder.isAllowLoadNext

    @Keep
    open class Builder(val context: Context) {
        var adLoaderListener: AdLoaderListener? = null
        var adShowedListener: AdShowedListener? = null
        var view: ViewGroup? = null
            private set
        var isAllowLoadNext: Boolean = true

        open fun adLoaderListener(adLoaderListener: AdLoaderListener?) = apply {
            this.adLoaderListener = adLoaderListener
        }

        open fun adShowedListener(adShowedListener: AdShowedListener?) = apply {
            this.adShowedListener = adShowedListener
        }

        open fun withView(view: ViewGroup?) = apply {
            this.view = view
        }

        open fun isAllowLoadNext(isAllowLoadNext: Boolean) = apply {
            this.isAllowLoadNext = isAllowLoadNext
        }

        open fun build() = AdRequest(this)
    }

    /**
     * The loader listener is not carried over; it comes only from the argument. So clone() yields
     * a null adLoaderListener, while the context, view, show listener and flag are kept.
     */
    open fun clone(adLoaderListener: AdLoaderListener? = null): AdRequest {
        return Builder(context)
            .withView(view)
            .adLoaderListener(adLoaderListener)
            .adShowedListener(adShowedListener)
            .isAllowLoadNext(isAllowLoadNext)
            .build()
    }
}
