package webreceiver

import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod
import com.google.gson.Gson
import config.AppConfig

/**
 * The page asks who is calling: the answer names the shop, the member (0 for a guest), the app's
 * version and the platform.
 */
class WebReceiverBasic : WebReceiver<WebReceiverBasic.Request>(JsiMethod.Basic, EVENT, Request::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Basic)
    class Request

    override fun onParsedResult(data: Request?, requestCode: String?): String? {
        val config = AppConfig.INSTANCE
        return Gson().toJson(
            mapOf(
                "shopId" to config.shopId,
                "memberId" to config.memberId,
                "appVersion" to AppConfig.getVersionName(),
                "platform" to "Android",
                "requestCode" to requestCode,
            ),
        )
    }

    companion object {
        const val EVENT = "getBasicInfo"
    }
}
