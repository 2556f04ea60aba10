package io.weldero.mobile.ads

import android.app.Activity
import android.os.Looper
import app.adholder.AdSlot
import app.ads.core.CachedAdBase
import app.ads.core.ExpiringAd
import app.ads.core.TimedAd
import app.flags.GlobalFlags
import com.sun.net.httpserver.HttpServer
import configserver.ConfigServer
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel
import io.weldero.mobile.ads.pub.AdNetworkRegistrar
import io.weldero.mobile.ads.pub.WeldeRoAd
import io.weldero.mobile.ads.pub.WeldeRoAdManager
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: the SDK and the ad networks answer from pool threads
 * and post to the main thread, as on a device.
 */
fun awaitMain(what: String, seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** Lets whatever is already under way finish, for checks that something did not happen. */
fun settleMain(millis: Long = 300) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Records what the SDK tells a loader and a show listener, in order; [name] labels failures. */
class Calls(private val name: String = "") : AdLoaderListener, AdShowedListener {
    val events = CopyOnWriteArrayList<String>()

    override fun onLoaded() { events += "loaded" }

    override fun onAdShowed() { events += "showed" }

    override fun onAdHide(any: RewardModel?) { events += if (any == null) "hide:null" else "hide:reward" }

    override fun onError(code: ErrorCode) { events += "error:$code" }

    fun await(vararg expected: String): Calls {
        awaitMain("$name: ${expected.toList()}, got $events") { events.size >= expected.size }
        settleMain()
        assertEquals(name, expected.toList(), events.toList())
        return this
    }
}

/** Starts the stand-in config server and points the SDK's requests at it. */
fun startConfigServer(): HttpServer {
    val server = ConfigServer.start(0, Path.of("stubs/config-server.txt"))
    System.setProperty("weldero.ads.host", "http://127.0.0.1:${server.address.port}")
    return server
}

/**
 * Starts the five networks as an app does (through WeldeRoAd.init), then leaves debug mode so the
 * units load the slot's own ids, and clears the shared display state between cases.
 */
fun startNetworks(activity: Activity) {
    WeldeRoAdManager.getInstance().setIsDebug(true).init(activity)
    awaitMain("all five networks") { WeldeRoAd.initCount >= 5 }
    GlobalFlags.isDebug = false
}

fun clearDisplayState() {
    TimedAd.lastShownMillis = -1L
    TimedAd.displaying = false
    CachedAdBase.lastShownMillis = -1L
    CachedAdBase.displaying = false
    ExpiringAd.lastShownMillis = -1L
    ExpiringAd.displaying = false
}

/** Registers [slot] for a placement of its own, as AdConfigFetcher hands it on: it loads. */
fun register(slot: AdSlot, request: AdRequest) =
    AdNetworkRegistrar(WeldeRoAd, "${slot.netType}-${slot.adFormat}-${slot.id}", request).registerAdNetwork(slot)
