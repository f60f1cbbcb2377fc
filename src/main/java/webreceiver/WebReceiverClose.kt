package webreceiver

import app.CurrentActivityHolder
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod

/**
 * The page is done (e.g. the order was placed): the screen showing it closes.
 */
class WebReceiverClose : WebReceiver<WebReceiverClose.Close>(JsiMethod.Close, EVENT, Close::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Close)
    class Close

    override fun onParsedResult(data: Close?, requestCode: String?): String? {
        onMain {
            CurrentActivityHolder.currentActivity?.finish()
        }
        return null
    }

    companion object {
        const val EVENT = "close"
    }
}
