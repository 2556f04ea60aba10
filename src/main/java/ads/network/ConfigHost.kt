package ads.network

import java.net.URL

/**
 * The URL of a config request. When the system property weldero.ads.host is set (for example to
 * http://127.0.0.1:8080, where the stand-in config server runs), it takes the place of the URL's
 * scheme and host, and the path and query stay; unset, the SDK's own URL stands.
 */
internal fun configUrl(url: String): URL {
    val host = System.getProperty("weldero.ads.host") ?: return URL(url)
    return URL(url.replaceFirst(Regex("^https?://[^/?]+"), host.trimEnd('/')))
}
