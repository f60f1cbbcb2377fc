package bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.jsbridge.JsiEventBridge
import app.jsbridge.JsiMethod

/**
 * The bridge a page calls by method name (JsiBridge.Toast(payload), say); each call goes to the
 * handlers registered for that method and the payload's event type, on the main thread (pages call
 * from a thread of their own).
 */
class DefaultJsiEventBridge : JsiEventBridge() {
    private val mainThread = Handler(Looper.getMainLooper())

    private fun post(method: JsiMethod, payload: String?) {
        mainThread.post { dispatch(method, payload) }
    }

    @JavascriptInterface
    fun Basic(payload: String?) { post(JsiMethod.Basic, payload) }

    @JavascriptInterface
    fun Activity(payload: String?) { post(JsiMethod.Activity, payload) }

    @JavascriptInterface
    fun Cookie(payload: String?) { post(JsiMethod.Cookie, payload) }

    @JavascriptInterface
    fun Navigation(payload: String?) { post(JsiMethod.Navigation, payload) }

    @JavascriptInterface
    fun Share(payload: String?) { post(JsiMethod.Share, payload) }

    @JavascriptInterface
    fun Toast(payload: String?) { post(JsiMethod.Toast, payload) }

    @JavascriptInterface
    fun Close(payload: String?) { post(JsiMethod.Close, payload) }

    @JavascriptInterface
    fun Auth(payload: String?) { post(JsiMethod.Auth, payload) }

    @JavascriptInterface
    fun Page(payload: String?) { post(JsiMethod.Page, payload) }
}
