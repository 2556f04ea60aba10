/*
 * Declares what an app calls for each placement key: load, show, a readiness check and
 * load-then-show. Each comes with overloads that take a context, an optional container view and
 * listeners, or take one prebuilt AdRequest.
 */
package io.weldero.mobile.ads.interfaces

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import io.weldero.mobile.ads.base.AdRequest

@Keep
interface WeldeRoAdController {

    fun load(context: Context, key: String, adLoaderListener: AdLoaderListener?)

    fun load(context: Context, key: String)

    fun load(key: String, adRequest: AdRequest)

    fun show(context: Context, key: String, view: ViewGroup?, adShowedListener: AdShowedListener?)

    fun show(context: Context, key: String)

    fun show(key: String, adRequest: AdRequest)

    fun show(context: Context, key: String, view: ViewGroup?)

    /**
     * The controller tests see this turn true after a load and false again once the ad is shown.
     */
    fun isReady(key: String): Boolean

    fun loadAndShow(
        context: Context,
        key: String,
        view: ViewGroup?,
        adLoaderListener: AdLoaderListener?,
        adShowedListener: AdShowedListener?
    )

    fun loadAndShow(context: Context, key: String, view: ViewGroup?)

    fun loadAndShow(context: Context, key: String)

    fun loadAndShow(key: String, adRequest: AdRequest)

}
