package fm

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import com.torlanix.web.WebStrategy
import config.AppConfig

/**
 * The shop's logout page was opened in a web page: the member's session ends in the app too (the
 * web cookies with it) and the home screen opens.
 */
class LogoutStrategy : WebStrategy {
    override fun handle(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        AppConfig.setMember(0, null, null)
        CookieManager.getInstance().removeAllCookies(null)
        Navigator.openHome(activity)
    }
}
