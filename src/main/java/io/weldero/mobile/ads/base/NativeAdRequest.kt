/*
 * Adds native fields to the base request: a size type, a maximum ad count, a call-to-action colour
 * and a background resource. Builder overrides each inherited setter to return this Builder, so
 * chains keep access to sizeType and maxAd. Its build returns a NativeAdRequest. Unlike the banner
 * Builder, this one cannot be subclassed.
 */
package io.weldero.mobile.ads.base

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener

@Keep
class NativeAdRequest(builder: NativeAdRequest.Builder) : AdRequest(builder) {
    val sizeType = builder.sizeType
    val maxAd = builder.maxAd
    val colorCTA = builder.colorCTA
    val backgroundResource = builder.backgroundResource

    @Keep
    class Builder(context: Context) : AdRequest.Builder(context) {
        /**
         * When the setters are never called, the defaults are Small size, one ad, and -1 for both
         * colour and background.
         */
        var sizeType: Type = Type.Small
            private set
        var maxAd: Int = 1
            private set
        var colorCTA: Int = -1
            private set
        var backgroundResource: Int = -1
            private set

        fun sizeType(sizeType: Type) = apply {
            this.sizeType = sizeType
        }

        /**
         * There is no range check, so zero or negative counts pass through unchanged to the
         * request.
         */
        fun maxAd(maxAd: Int) = apply {
            this.maxAd = maxAd
        }

        fun colorCTA(colorCTA: Int) = apply {
            this.colorCTA = colorCTA
        }

        fun backgroundResource(colorBackground: Int) = apply {
            this.backgroundResource = colorBackground
        }

        override fun adLoaderListener(adLoaderListener: AdLoaderListener?): Builder {
            super.adLoaderListener(adLoaderListener)
            return this
        }

        override fun adShowedListener(adShowedListener: AdShowedListener?): Builder {
            super.adShowedListener(adShowedListener)
            return this
        }

        override fun withView(view: ViewGroup?): Builder {
            super.withView(view)
            return this
        }

        override fun isAllowLoadNext(isAllowLoadNext: Boolean): Builder {
            super.isAllowLoadNext(isAllowLoadNext)
            return this
        }

        override fun build(): NativeAdRequest {
            return NativeAdRequest(this)
        }
    }

    @Keep
    enum class Type {
        Medium,
        Big,
        Small,
        Custom
    }

    /**
     * Copies every native field and the base fields except the loader listener. That listener
     * comes only from the argument and is null by default.
     */
    override fun clone(adLoaderListener: AdLoaderListener?): AdRequest {
        return Builder(context)
                .sizeType(sizeType)
                .maxAd(maxAd)
                .colorCTA(colorCTA)
                .backgroundResource(backgroundResource)
                .withView(view)
                .adLoaderListener(adLoaderListener)
                .adShowedListener(adShowedListener)
                .isAllowLoadNext(isAllowLoadNext)
                .build()
    }
}
