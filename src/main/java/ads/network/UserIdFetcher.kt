/*
 * Gets uaid and paid values on a background thread and passes them as an InitObject to the
 * SdkInitializer's initialize. Outside debug it sends a GET to the given URL and reads both
 * strings from the JSON body; in debug it parses fixed strings and makes no request. IOException
 * and JSONException end as INIT_ERROR on WeldeRoAd.initListener.
 */
package ads.network

import app.adholder.InitObject
import app.flags.GlobalFlags

import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.pub.SdkInitializer
import io.weldero.mobile.ads.pub.WeldeRoAd

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.concurrent.Executors

import org.json.JSONException
import org.json.JSONObject

class UserIdFetcher(private val initializer: SdkInitializer) {

    /**
     * params is the URL to fetch. The call returns at once, and initialize runs later on a pool
     * thread.
     */
    fun execute(params: String) {
        executor.submit {
            runRequest(this , params)
        }
    }

    companion object {
        /**
         * This pool is separate from the one in AdConfigFetcher.
         */
        private val executor = Executors.newCachedThreadPool()
        private fun runRequest( fetcher: UserIdFetcher,params: String) {
            // On a failed request or a body without uaid or paid, initialize is not called and the
            // init listener gets INIT_ERROR.
            try {
                // In debug, fixed values are used and no request is made.
                if (GlobalFlags.isDebug) {

                    val result = "{ \"uaid\" : \"UAID_PLACEHOLDER\",\"paid\" : \"PAID_PLACEHOLDER\"}"
                    val jsonObject = JSONObject(result)
                    val uaid = jsonObject.getString("uaid")
                    val paid = jsonObject.getString("paid")
                    fetcher.initializer.initialize(InitObject(uaid, paid))

                } else {
                    val result = fetchUrl(params)
                    val jsonObject = JSONObject(result)
                    val uaid = jsonObject.getString("uaid")
                    val paid = jsonObject.getString("paid")
                    fetcher.initializer.initialize(InitObject(uaid, paid))

                }

            } catch (e: IOException) {
                // Other exception types, including ones that initialize throws, are held in the
                // Future that submit returns. execute discards that Future, so no listener hears
                // of them.
                WeldeRoAd.initListener?.onError(ErrorCode.INIT_ERROR)
            } catch (e: JSONException) {
                WeldeRoAd.initListener?.onError(ErrorCode.INIT_ERROR)
            }
        }


        /**
         * Joins the body's lines with no separator and disconnects in finally. An HTTP error
         * status makes getInputStream throw an IOException.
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

    }


}
