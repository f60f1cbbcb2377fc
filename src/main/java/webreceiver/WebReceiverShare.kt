/*
 * Handles the page's share event: the parsed JSON gives a title and URL, and on the main thread a
 * plain-text send intent goes out through the system chooser.
 */
package webreceiver

import android.app.Activity
import android.content.Intent
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod

/**
 * The page shares a link: the system share sheet offers it with its title.
 */
class WebReceiverShare(private val activity: Activity) :
    WebReceiver<WebReceiverShare.Share>(JsiMethod.Share, EVENT, Share::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Share)
    data class Share(val title: String?, val url: String?)

    override fun onParsedResult(data: Share?, requestCode: String?): String? {
        val url = data?.url ?: return null
        onMain {
            // The text joins title and URL with a newline, e.g. title Sale and URL u give Sale
            // then u on the next line; a null title leaves only the URL.
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, data.title)
                .putExtra(Intent.EXTRA_TEXT, listOfNotNull(data.title, url).joinToString("\n"))
            activity.startActivity(Intent.createChooser(send, data.title))
        }
        return null
    }

    companion object {
        const val EVENT = "share"
    }
}
