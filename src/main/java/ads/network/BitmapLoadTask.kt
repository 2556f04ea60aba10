/*
 * Downloads an image from the first URL given to execute on AsyncTask's background thread and
 * decodes it with BitmapFactory. It then sets the image on the ImageView on the main thread. A
 * failed download or a body that cannot be decoded leaves the view unchanged.
 */
package ads.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView

import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class BitmapLoadTask(private val imageView: ImageView) : AsyncTask<String, Void, Bitmap?>() {

    override fun doInBackground(vararg params: String): Bitmap? {
        val urlString = params[0]
        var connection: HttpURLConnection? = null
        var bitmap: Bitmap? = null

        try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.connect()
            val inputStream = BufferedInputStream(connection.inputStream)
            // decodeStream returns null for data it cannot decode, and onPostExecute then skips
            // the view.
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            // Only IOException is caught here, and that includes a malformed URL.
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }

        return bitmap
    }

    override fun onPostExecute(result: Bitmap?) {
        result?.let {
            imageView.setImageBitmap(it)
        }
    }
}
