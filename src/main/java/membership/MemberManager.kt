package membership

import android.webkit.CookieManager
import com.torlanix.base.api.TorlaNixApiClientV2
import config.NyConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The member's login as the shop's web pages see it. */
object MemberManager {
    /**
     * Hands the login the app holds (the session cookies of the shop's web host) to the web views,
     * so a shop page opened next shows the signed-in member.
     */
    @JvmStatic
    fun checkLogin() {
        val url = "${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/".toHttpUrlOrNull() ?: return
        val cookieManager = CookieManager.getInstance()
        TorlaNixApiClientV2.okHttpClient.cookieJar.loadForRequest(url).forEach {
            cookieManager.setCookie(url.toString(), it.toString())
        }
        cookieManager.flush()
    }
}
