/*
 * Starts the SDK from an Activity and, once init reports done, uses the controller for two
 * placements. A banner is loaded and shown into the Activity's only view, and an interstitial is
 * shown from its own load callback. Every callback ends in a printed line tagged with the ad's
 * name.
 */
package example

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.interfaces.InitAdListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel
import io.weldero.mobile.ads.pub.WeldeRoAdManager

/**
 * The Activity an app would write: it starts the SDK, then loads and shows a banner into its
 * layout and an interstitial, and logs every callback it gets.
 */
class ExampleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bannerContainer = FrameLayout(this)
        setContentView(bannerContainer)

        // The builder calls set flags before init(this), and the listener passed here is the only
        // place loads start.
        WeldeRoAdManager.getInstance()
            .setIsDebug(false)
            .setHasUserConsent(true)
            .setInitAdListener(object : InitAdListener {
                override fun onDone() {
                    println("init: done")
                    val ads = WeldeRoAdManager.getAdController()
                    ads.loadAndShow(this@ExampleActivity, "banner_home", bannerContainer, Log("banner"), Log("banner"))
                    // Delegation to Log covers every callback not overridden; onLoaded is replaced
                    // so the show follows the load.
                    ads.load(this@ExampleActivity, "inter_level", object : AdLoaderListener by Log("interstitial") {
                        override fun onLoaded() {
                            println("interstitial: loaded")
                            ads.show(this@ExampleActivity, "inter_level", null, Log("interstitial"))
                        }
                    })
                }

                override fun onError(code: ErrorCode) = println("init: error $code")
            })
            .init(this)
    }

    /**
     * One class serves as both listener types, so a single tag can be passed twice to loadAndShow.
     */
    private class Log(val ad: String) : AdLoaderListener, AdShowedListener {
        override fun onLoaded() = println("$ad: loaded")
        override fun onAdShowed() = println("$ad: showed")
        override fun onAdHide(any: RewardModel?) = println("$ad: hidden, reward $any")
        override fun onError(code: ErrorCode) = println("$ad: error $code")
    }
}
