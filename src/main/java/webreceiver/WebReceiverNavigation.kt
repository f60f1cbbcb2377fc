package webreceiver

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod
import router.AppRouter

/**
 * The page opens another screen: a product page by its sale page id, or any other link in the app
 * that handles it (or the browser).
 */
class WebReceiverNavigation(private val activity: Activity) :
    WebReceiver<WebReceiverNavigation.Target>(JsiMethod.Navigation, EVENT, Target::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Navigation)
    data class Target(val salePageId: Int?, val url: String?)

    override fun onParsedResult(data: Target?, requestCode: String?): String? {
        data ?: return null
        onMain {
            val salePageId = data.salePageId
            if (salePageId != null && salePageId > 0) {
                AppRouter.toSalePage(salePageId).navigate(activity, null)
            } else if (!data.url.isNullOrEmpty()) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)))
                } catch (e: ActivityNotFoundException) {
                    Log.w("WebReceiverNavigation", "no screen for ${data.url}", e)
                }
            }
        }
        return null
    }

    companion object {
        const val EVENT = "navigate"
    }
}
