/*
 * Fetches an ad configuration on a background thread and hands it to a listener as an AdSpec.
 * executeAsync submits runTask to a shared cached thread pool. runTask picks a source: a debug GET
 * built from the test ad id in the request's JSON payload, or a POST of that payload to the
 * request's URL. It then parses the reply with parseAdSpec and passes the result to
 * taskListener.onResult, while any IO or JSON failure on that path reports ErrorCode.NO_AD to the
 * request's adLoaderListener instead. The request pair holds the target URL first and the JSON
 * body second.
 */
package ads.fetch

import android.util.Log
import model.AdFormat
import model.AdSpec
import model.NetType
import config.DebugFlags
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.pub.AdNetTaskListener
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the listener that receives the parsed spec; on failure runTask also reads the listener's
 * request to reach adLoaderListener.
 */
class GetAdNetTask(
    val taskListener: AdNetTaskListener
) {

    companion object {
        /**
         * One pool is shared by every GetAdNetTask; a cached pool starts threads as needed and
         * reuses idle ones, so concurrent requests do not queue behind each other.
         */
        val executor: ExecutorService = Executors.newCachedThreadPool()

        /**
         * Runs synchronously on whatever thread calls it; executeAsync is what moves it off the
         * caller. On success onResult gets the spec, and on an IO or JSON failure the catch blocks
         * below run instead.
         */
        fun runTask(request: Pair<String, String>, task: GetAdNetTask) {
            try {
                // In debug mode the test ad id selects a network order, and the config is fetched by GET
                val response = if (DebugFlags.enabled) {
                    // Reads the id field of the JSON body; a body without it throws JSONException
                    // and ends in NO_AD.
                    val adId = JSONObject(request.second).getString("id")

                    // The prefix picks the branch, and inside it the first matching substring wins
                    // in the listed order, so an id containing both Fan and Admob gets 3. An id
                    // with none of the prefixes gets 2.
                    val order = when {
                        adId.startsWith("test_native_ad") -> {
                            when {
                                adId.contains("Fan") -> 3
                                adId.contains("Admob") -> 2
                                adId.contains("MAX") -> 4
                                adId.contains("Unity") -> 5
                                adId.contains("Pangle") -> 6
                                else -> {
                                    // nextInt(7) yields 0 to 6 and the loop rejects 0, 1 and 3,
                                    // leaving 2, 4, 5 or 6. For the exact id test_native_ad, 5 is
                                    // rejected too, leaving 2, 4 or 6. Each retry draws from a
                                    // fresh Random.
                                    var next = Random().nextInt(7)
                                    while (next == 0 || next == 1 || next == 3 || (adId == "test_native_ad" && next == 5)) {
                                        next = Random().nextInt(7)
                                    }
                                    next
                                }
                            }
                        }
                        adId.startsWith("test_banner_ad") -> {
                            when {
                                adId.contains("Fan") -> 3
                                adId.contains("Admob") -> 2
                                adId.contains("MAX") -> 4
                                adId.contains("Unity") -> 5
                                adId.contains("Pangle") -> 6
                                else -> {
                                    var next = Random().nextInt(7)
                                    while (next == 0 || next == 1 || next == 3 || (adId == "test_native_ad" && next == 5)) {
                                        next = Random().nextInt(7)
                                    }
                                    next
                                }
                            }
                        }
                        adId.startsWith("test_inter_ad") -> {
                            when {
                                adId.contains("Fan") -> 3
                                adId.contains("Admob") -> 2
                                adId.contains("MAX") -> 4
                                adId.contains("Unity") -> 5
                                adId.contains("Pangle") -> 6
                                else -> {
                                    var next = Random().nextInt(7)
                                    while (next == 0 || next == 1 || next == 3 || (adId == "test_native_ad" && next == 5)) {
                                        next = Random().nextInt(7)
                                    }
                                    next
                                }
                            }
                        }
                        adId.startsWith("test_open_ad") -> {
                            when {
                                adId.contains("Fan") -> 3
                                adId.contains("Admob") -> 2
                                adId.contains("MAX") -> 4
                                adId.contains("Unity") -> 5
                                adId.contains("Pangle") -> 6
                                else -> {
                                    var next = Random().nextInt(7)
                                    while (next == 0 || next == 1 || next == 3 || (adId == "test_native_ad" && next == 5)) {
                                        next = Random().nextInt(7)
                                    }
                                    next
                                }
                            }
                        }
                        adId.startsWith("test_reward_ad") -> {
                            when {
                                adId.contains("Fan") -> 3
                                adId.contains("Admob") -> 2
                                adId.contains("MAX") -> 4
                                adId.contains("Unity") -> 5
                                adId.contains("Pangle") -> 6
                                else -> {
                                    var next = Random().nextInt(7)
                                    while (next == 0 || next == 1 || next == 3 || (adId == "test_native_ad" && next == 5)) {
                                        next = Random().nextInt(7)
                                    }
                                    next
                                }
                            }
                        }
                        else -> 2
                    }

                    // The same prefix picks a pid. An id matching none gets the string {}, which
                    // is not a URL, so fetchUrl throws MalformedURLException, an IOException, and
                    // the task reports NO_AD.
                    val url = when {
                        adId.startsWith("test_banner_ad") -> "https://ads-config.example?pid=5&order=$order"
                        adId.startsWith("test_native_ad") -> "https://ads-config.example?pid=3&order=$order"
                        adId.startsWith("test_inter_ad") -> "https://ads-config.example?pid=0&order=$order"
                        adId.startsWith("test_open_ad") -> "https://ads-config.example?pid=4&order=$order"
                        adId.startsWith("test_reward_ad") -> "https://ads-config.example?pid=1&order=$order"
                        else -> "{}"
                    }

                    if (DebugFlags.enabled) Log.d("TQC", "request : $url")
                    fetchUrl(url)
                } else postRequest(request)

                // postRequest returns an empty string on any failure or non-200 reply, and
                // JSONObject of an empty string throws JSONException, which routes to NO_AD.
                val json = JSONObject(response)
                task.taskListener.onResult(parseAdSpec(json))

            } catch (e: IOException) {
                // Network and URL failures report NO_AD, as does a body that is not a spec below.
                // Nothing is reported when adLoaderListener is null.
                task.taskListener.request.adLoaderListener?.onError(ErrorCode.NO_AD)
            } catch (e: JSONException) {
                task.taskListener.request.adLoaderListener?.onError(ErrorCode.NO_AD)
            }
        }

        fun fetchUrl(urlString: String): String {
            val url = URL(urlString)
            // Performs a plain GET. HttpURLConnection throws IOException from inputStream when the
            // server answers with an error status, and the finally block still disconnects.
            val connection = url.openConnection() as HttpURLConnection
            return try {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    response.append(line)
                }
                response.toString()
            } finally {
                connection.disconnect()
            }
        }

        fun postRequest(request: Pair<String, String>): String {
            var response = ""
            var connection: HttpURLConnection? = null
            // Unlike fetchUrl, every exception here is caught and logged, so the caller never sees
            // a network error, only an empty string.
            try {
                val (url, jsonPayload) = request
                connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")

                val outputStream = BufferedOutputStream(connection.outputStream)
                outputStream.write(jsonPayload.toByteArray())
                outputStream.flush()
                // The body must be written and closed before responseCode is read, because reading
                // the code sends the request and waits for the reply.
                outputStream.close()

                val responseCode = connection.responseCode
                // Only status 200 is read; any other status, including other 2xx codes, leaves
                // response empty.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val responseBuilder = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        responseBuilder.append(line)
                    }
                    response = responseBuilder.toString()
                } else {
                    Log.e("GetAdNetTask", "HTTP POST request failed with status code: $responseCode")
                }

                connection.disconnect()
            } catch (e: Exception) {
                Log.e("GetAdNetTask", "Error making HTTP POST request: ${e.message}")
                connection?.disconnect()
            }

            return response
        }

        fun parseAdSpec(json: JSONObject): AdSpec {
            // getLong and getString throw JSONException on a missing or non-numeric field, which
            // runTask turns into NO_AD.
            val netType = json.getLong("netType")
            val format = json.getLong("format")
            var id = json.getString("id")

            // The sample unit id is swapped for a format-specific sample id
            if ("ca-app-pub-3940256099942544/2247696110" == id && format.toInt() == 1) {
                id = "ca-app-pub-3940256099942544/5224354917"
            }

            // With format 4 the same id becomes a different sample id; with any format other than
            // 1 or 4 the id is kept as sent.
            if ("ca-app-pub-3940256099942544/2247696110" == id && format.toInt() == 4) {
                id = "ca-app-pub-3940256099942544/9257395921"
            }

            val frequency = json.getLong("frequency")

            // Codes are compared after toInt, and a code with no match falls back to Custom, so a
            // format of 99 yields AdFormat.Custom rather than an error. frequency is passed
            // through as a Long unchanged.
            return AdSpec(
                netType = NetType.all.firstOrNull { it.code == netType.toInt() } ?: NetType.Custom,
                format = AdFormat.all.firstOrNull { it.code == format.toInt() } ?: AdFormat.Custom,
                id = id,
                frequency = frequency
            )
        }
    }

    /**
     * Returns at once; the result or error arrives later through taskListener on a pool thread,
     * not on the caller's thread.
     */
    fun executeAsync(request: Pair<String, String>) {
        executor.submit {
            runTask(request, this)
        }
    }
}
