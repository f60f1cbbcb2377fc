package fm

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import navigation.ActivityFinisher
import com.torlanix.web.WebStrategy
import config.AppConfig

/**
 * The shop's logout page was opened in a web page: the member's session ends in the app too (the
 * web cookies with it) and the app goes back to its home screen.
 */
class LogoutStrategy : WebStrategy {
    override fun handle(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        AppConfig.setMember(0, null, null)
        CookieManager.getInstance().removeAllCookies(null)
        ActivityFinisher.finishAll(activity)
    }
}
