/*
 * Handles the page's toast event: a non-blank message is shown as a short toast on the main
 * thread.
 */
package webreceiver

import android.widget.Toast
import app.CurrentActivityHolder
import app.bootstrap.AppContext
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod

/**
 * The page shows a short message over the screen.
 */
class WebReceiverToast : WebReceiver<WebReceiverToast.Message>(JsiMethod.Toast, EVENT, Message::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Toast)
    data class Message(val message: String?)

    override fun onParsedResult(data: Message?, requestCode: String?): String? {
        /**
         * A null, empty or whitespace-only message ends here with no toast.
         */
        val message = data?.message?.takeIf { it.isNotBlank() } ?: return null
        onMain {
            // Uses the current activity as the context, falling back to the app context; with
            // neither, nothing is shown.
            val context = CurrentActivityHolder.currentActivity ?: AppContext.context ?: return@onMain
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        return null
    }

    companion object {
        const val EVENT = "showToast"
    }
}
