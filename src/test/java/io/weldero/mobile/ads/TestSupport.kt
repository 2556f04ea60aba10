package io.weldero.mobile.ads

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import configserver.ConfigServer
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel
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

/** Records what the SDK tells a loader and a show listener, in order. */
class Calls : AdLoaderListener, AdShowedListener {
    val events = CopyOnWriteArrayList<String>()

    override fun onLoaded() { events += "loaded" }

    override fun onAdShowed() { events += "showed" }

    override fun onAdHide(any: RewardModel?) { events += "hide:${any?.let { "${it.type}/${it.amount}" }}" }

    override fun onError(code: ErrorCode) { events += "error:$code" }

    fun await(vararg expected: String): Calls {
        awaitMain("${expected.toList()}, got $events") { events.size >= expected.size }
        settleMain()
        assertEquals(expected.toList(), events.toList())
        return this
    }
}

/** Starts the stand-in config server and points the SDK's requests at it. */
fun startConfigServer(): HttpServer {
    val server = ConfigServer.start(0, Path.of("stubs/config-server.txt"))
    System.setProperty("weldero.ads.host", "http://127.0.0.1:${server.address.port}")
    return server
}
