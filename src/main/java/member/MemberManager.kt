package member

import android.webkit.CookieManager
import config.AppConfig

/** The signed-in member's session: what was recorded at login, and ending it. */
class MemberManager private constructor() {

    /** The app version the member signed in with. */
    val loginRecord: LoginRecord
        get() = LoginRecord(AppConfig.INSTANCE.getLoginAppVersion())

    fun getLoginManager(): LoginManager = LoginManager

    /** Ends the session on the device: the stored member and the web cookies go. */
    object LoginManager {
        fun logout() {
            AppConfig.setMember(0, null, null)
            CookieManager.getInstance().removeAllCookies(null)
        }
    }

    companion object {
        private val INSTANCE = MemberManager()

        @JvmStatic
        fun getInstance(): MemberManager = INSTANCE
    }
}
