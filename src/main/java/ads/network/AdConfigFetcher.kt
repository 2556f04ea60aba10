/*
 * Fetches an ad slot config on a background thread, parses it into an AdSlot and passes it to the
 * registrar's registerAdNetwork. In debug it sends a GET for one of five test ids with a random
 * order parameter. Otherwise it POSTs params.second as JSON to params.first. An IOException or
 * JSONException at any step ends as NO_AD on the loader listener of the registrar's request.
 */
package ads.network

import android.util.Log

import app.adholder.AdFormat
import app.adholder.AdNetType
import app.adholder.AdSlot
import app.flags.GlobalFlags

import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.pub.AdNetworkRegistrar

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.Executors

import org.json.JSONException
import org.json.JSONObject

/**
 * The registrar is both where a parsed slot is registered and the source of the request whose
 * listener hears failures.
 */
class AdConfigFetcher(private val registrar: AdNetworkRegistrar)  {

    /**
     * Returns at once. registerAdNetwork and any onError are then called on a pool thread, not on
     * the caller's thread.
     */
    fun execute(params: Pair<String, String?>) {
        executor.submit {
            runRequest(params, this)
        }

    }

    companion object {
        /**
         * One cached pool is shared by all instances; it creates threads as needed and reuses idle
         * ones.
         */
        private val executor = Executors.newCachedThreadPool()

        private fun runRequest(
            params: Pair<String, String?>,
            fetcher: AdConfigFetcher,
        ) {
            try {

                // In debug, params.second must be JSON with an id; a parse failure is a
                // JSONException, which also becomes NO_AD.
                if (GlobalFlags.isDebug) {
                    val name = JSONObject(params.second).getString("id")
                    // nextInt(7) gives 0 to 6, and the loop redraws 0, 1 and 3, and also 5 for
                    // test_native_ad. So order ends as 2, 4, 5 or 6, or as 2, 4 or 6 for the
                    // native id. For example, a draw of 3 is redrawn and a later draw of 4 is
                    // kept.
                    var randomNum = Random().nextInt(7)
                    while (randomNum == 0 || randomNum == 1 || randomNum == 3 ||(randomNum == 5 && "test_native_ad" == name)) {
                        randomNum = Random().nextInt(7)
                    }

                    // An id that is not one of the five test ids maps to the literal "{}", which
                    // is passed to fetchUrl as is.
                    val urlString = when (name) {
                        "test_banner_ad" -> "https://ad-config.example?pid=5&order=$randomNum"
                        "test_native_ad" -> "https://ad-config.example?pid=3&order=$randomNum"
                        "test_inter_ad" -> "https://ad-config.example?pid=0&order=$randomNum"
                        "test_reward_ad" -> "https://ad-config.example?pid=1&order=$randomNum"
                        "test_open_ad" -> "https://ad-config.example?pid=4&order=$randomNum"
                        else -> "{}"
                    }

                    val result = fetchUrl(urlString)
                    val jsonObject = JSONObject(result)
                    fetcher.registrar.registerAdNetwork(parseAdConfig(jsonObject))

                } else {
                    // postJson returns an empty string on any failure, and JSONObject of an empty
                    // string throws JSONException, which the listener gets as NO_AD.
                    val result = postJson(params)
                    val jsonObject = JSONObject(result)
                    fetcher.registrar.registerAdNetwork(parseAdConfig(jsonObject))

                }

            } catch (e: IOException) {
                // I/O failures and a body that is not a config reach the loader listener.
                fetcher.registrar.request.adLoaderListener?.onError(ErrorCode.NO_AD)
            } catch (e: JSONException) {
                fetcher.registrar.request.adLoaderListener?.onError(ErrorCode.NO_AD)
            }
        }
        /**
         * Reads the whole body and joins its lines with no separator. For an HTTP error status,
         * getInputStream throws an IOException, and the finally block still disconnects.
         */
        private fun fetchUrl(url: String): String {
            val connection = configUrl(url).openConnection() as HttpURLConnection
            try {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = StringBuilder()
                var line: String?

                while (reader.readLine().also { line = it } != null) {
                    response.append(line)
                }

                return response.toString()
            } finally {
                connection.disconnect()
            }
        }

        /**
         * Never throws for an ordinary Exception. Any failure, and any status other than 200,
         * gives an empty string, which the caller's JSONObject turns into NO_AD.
         */
        private fun postJson(params: Pair<String, String?>): String {
            var result = ""
            var connection: HttpURLConnection? = null

            try {
                // Create a URL object with the provided URL
                val url = configUrl(params.first)

                // Open a connection to the URL
                connection = url.openConnection() as HttpURLConnection

                // Set the request method to POST
                connection.requestMethod = "POST"
                // Enable output stream
                connection.doOutput = true
                // Set the content type to JSON
                connection.setRequestProperty("Content-Type", "application/json")

                // Get the output stream and write the JSON string
                val outputStream = BufferedOutputStream(connection.outputStream)
                // A null params.second makes write throw, and the catch below turns that into an
                // empty result.
                outputStream.write(params.second?.toByteArray())
                outputStream.flush()
                outputStream.close()

                // Get the response code
                val responseCode = connection.responseCode
                // Only 200 is accepted, so other 2xx codes such as 201 also give an empty result.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the response if the response code is 200
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val response = StringBuilder()
                    var line: String?

                    while (reader.readLine().also { line = it } != null) {
                        response.append(line)
                    }

                    result = response.toString()

                } else {
                    // Handle error response code
                    Log.e("AdConfigFetcher", "HTTP POST request failed with status code: $responseCode")
                }

                // Disconnect the connection
                connection.disconnect()
            } catch (e: Exception) {
                // Handle exceptions
                Log.e("AdConfigFetcher", "Error making HTTP POST request: ${e.message}")
                connection?.disconnect()
            }

            return result
        }

        /**
         * Requires netType, format, id and frequency; a missing or mistyped field throws
         * JSONException, which ends as NO_AD. A code that matches no enum entry falls back to
         * Custom.
         */
        private fun parseAdConfig(jsonObject: JSONObject): AdSlot {
            val netTypeId = jsonObject.getLong("netType")

            val formatId = jsonObject.getLong("format")

            // One specific id value is swapped for another; every other id passes through
            // unchanged.
            val adId = when (val id = jsonObject.getString("id")) {
                "ca-app-pub-3940256099942544/2247696110" ->  "ca-app-pub-3940256099942544/5224354917"
                else -> id
            }
            // The config's frequency becomes the slot's refreshIntervalMillis.
            val frequency = jsonObject.getLong("frequency")

            return AdSlot(
                netType = AdNetType.values().find { netTypeId.toInt() == it.code } ?: AdNetType.Custom,
                adFormat = AdFormat.values().find { formatId.toInt() == it.code } ?: AdFormat.Custom,
                id = adId,
                refreshIntervalMillis = frequency
            )
        }

    }


}
