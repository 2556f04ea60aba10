/*
 * Adds banner fields to the base request: a tag, a top or bottom position, a call-to-action colour
 * and a background resource. The tag and position stay null and both ints stay -1 until set.
 * Builder re-declares each inherited setter to return the banner Builder. That lets a chain mix
 * base and banner setters in any order and end in a build that returns BannerAdRequest.
 */
package io.weldero.mobile.ads.base

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener

@Keep
class BannerAdRequest(builder: Builder) : AdRequest(builder) {
    val tag = builder.tag
    val adPosition = builder.adPosition
    val colorCTA = builder.colorCTA
    val backgroundResource = builder.backgroundResource

    @Keep
    open class Builder(context: Context) : AdRequest.Builder(context) {
        var tag: AdTag? = null
            private set
        var adPosition: AdPosition? = null
            private set
        var colorCTA: Int = -1
            private set
        var backgroundResource: Int = -1
            private set

        fun tag(tag: AdTag?) = apply {
            this.tag = tag
        }

        fun adPosition(adPosition: AdPosition?) = apply {
            this.adPosition = adPosition
        }

        fun colorCTA(colorCTA: Int) = apply {
            this.colorCTA = colorCTA
        }

        fun backgroundResource(colorBackground: Int) = apply {
            this.backgroundResource = colorBackground
        }

        /**
         * The base setter's inferred return type is AdRequest.Builder. Without this covariant
         * override, calling tag or adPosition after it would not compile.
         */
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

        override fun build(): BannerAdRequest {
            return BannerAdRequest(this)
        }
    }

    @Keep
    enum class AdPosition(val position: String) {
        Top("top"),
        Bottom("bottom")
    }
    @Keep
    enum class AdTag(val tag: String) {
        Collapsible("collapsible"),
        Inline("inline")
    }

    /**
     * Kotlin overrides inherit the base default, so clone() still passes null and drops the loader
     * listener. Rebuilding through this Builder keeps the copy a BannerAdRequest.
     */
    override fun clone(adLoaderListener: AdLoaderListener?): AdRequest {
        return Builder(context)
                .tag(tag)
                .adPosition(adPosition)
                .colorCTA(colorCTA)
                .backgroundResource(backgroundResource)
                .withView(view)
                .adLoaderListener(adLoaderListener)
                .adShowedListener(adShowedListener)
                .isAllowLoadNext(isAllowLoadNext)
                .build()
    }
}
