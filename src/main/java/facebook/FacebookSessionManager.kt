package facebook

import app.AppControl
import com.facebook.FacebookSdk
import config.NyConfig

/**
 * The app's session with the Facebook SDK. Made once, it starts the SDK with the shop's Facebook
 * app id and client token (settings "facebookAppId", "facebookClientToken"); without them the SDK
 * stays off.
 */
class FacebookSessionManager private constructor() {

    init {
        val appId = NyConfig.value("facebookAppId", "")
        val clientToken = NyConfig.value("facebookClientToken", "")
        if (appId.isNotEmpty() && clientToken.isNotEmpty() && !FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(appId)
            FacebookSdk.setClientToken(clientToken)
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(AppControl.context)
        }
    }

    companion object {
        private var instance: FacebookSessionManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FacebookSessionManager = instance ?: FacebookSessionManager().also { instance = it }
    }
}
