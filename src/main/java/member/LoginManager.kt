package member

import android.webkit.CookieManager
import config.AppConfig

/** The member's login on this device. */
class LoginManager {

    /** Ends the session: the member's id and token go, and the web pages' cookies with them. */
    fun logout() {
        AppConfig.setMember(0, null, null)
        CookieManager.getInstance().removeAllCookies(null)
    }
}
