/*
 * Encodes text into a barcode bitmap on a background thread and posts the input together with the
 * bitmap as one event. Encoding failures and unusable sizes are not thrown; the event carries a
 * null bitmap instead.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.torlanix.event.GenBarCodeEvent
import de.greenrobot.event.EventBus
import java.util.concurrent.Executors

/**
 * Draws a barcode of [format] at [width] x [height] pixels off the main thread and posts it as a
 * [GenBarCodeEvent] on the default EventBus.
 */
class BarcodeGenerateTask(private val width: Int, private val height: Int, private val format: BarcodeFormat) {

    fun execute(input: String) {
        // Every task shares one single-thread executor, so requests are encoded and posted one at
        // a time, in the order execute was called.
        executor.execute {
            EventBus.getDefault().post(GenBarCodeEvent(input, encode(input)))
        }
    }

    private fun encode(input: String): Bitmap? {
        // An empty input or a size that isn't positive still leads to an event, with a null
        // bitmap.
        if (input.isEmpty() || width <= 0 || height <= 0) return null
        val matrix = try {
            MultiFormatWriter().encode(input, format, width, height)
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        // The pixels are stored row by row: the module at (x, y) goes to index y * width + x,
        // black when set and white otherwise.
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        /**
         * Shared by all instances, as a companion value.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
