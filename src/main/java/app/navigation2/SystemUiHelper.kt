package app.navigation2

import android.app.Activity
import android.graphics.Color
import android.webkit.CookieManager
import androidx.core.view.WindowInsetsControllerCompat

/** Small helpers for the system bars and the web pages the app opens. */
object SystemUiHelper {

    /** How the status and navigation bars look over a screen. */
    enum class SystemUiStyle { Empty, Dark }

    /** True while the activity is on show and can take a dialog. */
    @JvmStatic
    fun isReady(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** Empty: light bars with dark icons over the content; Dark: dark bars with light icons. */
    @JvmStatic
    fun applyStyle(activity: Activity, style: SystemUiStyle) {
        val window = activity.window ?: return
        val light = style == SystemUiStyle.Empty
        window.statusBarColor = if (light) Color.WHITE else Color.BLACK
        window.navigationBarColor = if (light) Color.WHITE else Color.BLACK
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    /**
     * Sets the cookie name=value for host under path, with the shop's id beside it, so the web page
     * opened next reads them.
     */
    @JvmStatic
    fun open(host: String, name: String, value: String, shopId: String, path: String) {
        val url = "https://$host$path"
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, "$name=$value; path=$path")
        cookieManager.setCookie(url, "shopId=$shopId; path=$path")
        cookieManager.flush()
    }
}
