package webreceiver

import android.app.Activity
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod
import router.AppRouter

/**
 * The page needs a signed-in member (e.g. to check out): the login screen opens.
 */
class WebReceiverAuth(private val activity: Activity) :
    WebReceiver<WebReceiverAuth.Login>(JsiMethod.Auth, EVENT, Login::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Auth)
    class Login

    override fun onParsedResult(data: Login?, requestCode: String?): String? {
        onMain {
            if (!activity.isFinishing) {
                AppRouter.login().navigate(activity, null)
            }
        }
        return null
    }

    companion object {
        const val EVENT = "login"
    }
}
