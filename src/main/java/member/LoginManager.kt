package member

import android.webkit.CookieManager
import app.data.LoginTracker
import config.AppConfig

/** The member's login on this device. */
class LoginManager {

    /** Ends the session: the member's id and token go, and the web pages' cookies with them. */
    fun logout() {
        AppConfig.setMember(0, null, null)
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** A login has finished: the member counts as logged in, no login waits any more. */
    fun onLogin() {
        LoginTracker.getInstance().loggedIn = true
        LoginTracker.getInstance().pendingLogin = false
    }
}
