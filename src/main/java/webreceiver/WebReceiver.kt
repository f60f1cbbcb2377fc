package webreceiver

import android.os.Handler
import android.os.Looper
import app.jsbridge.JsiEventHandler
import app.jsbridge.JsiMethod
import com.google.gson.Gson

/**
 * A web page event the app handles: the method and event name it answers, and its payload read
 * from JSON. The page calls on its bridge thread, so screen work goes through [onMain].
 */
abstract class WebReceiver<T>(
    override val method: JsiMethod,
    override val eventName: String,
    private val payloadType: Class<T>,
) : JsiEventHandler<T> {

    override fun parse(payload: String): T = Gson().fromJson(payload, payloadType)

    protected fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
