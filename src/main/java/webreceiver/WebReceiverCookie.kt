package webreceiver

import android.app.Activity
import android.webkit.CookieManager
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod

/**
 * The page hands the app a cookie to keep for a URL, e.g. its cart session; it is stored at once
 * so the next load sends it.
 */
class WebReceiverCookie(private val activity: Activity) :
    WebReceiver<WebReceiverCookie.Cookie>(JsiMethod.Cookie, EVENT, Cookie::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Cookie)
    data class Cookie(val url: String?, val cookie: String?)

    override fun onParsedResult(data: Cookie?, requestCode: String?): String? {
        val url = data?.url ?: return null
        val cookie = data.cookie ?: return null
        onMain {
            if (!activity.isFinishing) {
                CookieManager.getInstance().setCookie(url, cookie)
                CookieManager.getInstance().flush()
            }
        }
        return null
    }

    companion object {
        const val EVENT = "setCookie"
    }
}
