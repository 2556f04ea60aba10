package example

import io.weldero.mobile.ads.settleMain
import io.weldero.mobile.ads.startConfigServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts ExampleActivity under Robolectric, with the stand-in config server running and the SDK
 * pointed at it, and lets it run for a few seconds: `mvn -B -q test -Dtest=ExampleRun`. It is no
 * test, and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @Test
    fun run() {
        val server = startConfigServer()
        try {
            Robolectric.buildActivity(ExampleActivity::class.java).setup()
            settleMain(3000)
        } finally {
            server.stop(0)
        }
    }
}
