package testsupport

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.api.ApiServices
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.module.login.LoginMainActivity
import config.AppConfig
import config.NyConfig
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import shopserver.ShopServer

/** What the job tests share: the stand-in shop, waiting for the app's background work, the member's login. */
object ShopRun {
    const val PHONE = "0912345678"
    const val PASSWORD = "tea-time-42"

    /** Once per JVM; call it from a companion @BeforeClass, so that NyApp builds its clients against it. */
    @JvmStatic
    fun start(): String = ShopServer.startForApp()

    /** Runs the main looper while the app's network calls finish on their threads: until [done] (at most about 20 s), or about 5 s. */
    fun idle(done: (() -> Boolean)? = null) {
        repeat(if (done == null) 50 else 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done?.invoke() == true) return
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the stand-in's member in as a user does: the login screen, phone and password, its log-in button. */
    fun logInOnScreen() {
        val from = Screens.start()
        AppRouter.login().navigate(from, null)
        val login = Screens.next(from) as LoginMainActivity
        val (account, secret) = Screens.all(login.container, EditText::class.java)
        account.setText(PHONE)
        secret.setText(PASSWORD)
        Screens.all(login.container, Button::class.java)
            .first { it.text == login.getString(R.string.login_main_login_and_register) }.performClick()
        idle { login.isFinishing }
    }

    /**
     * Logs the stand-in's member in through the app's own login service (the session cookie is kept by the app),
     * then keeps the member on the device as the login screen does (AppConfig.setMember), so that screens for
     * members only open.
     */
    fun logIn() {
        val login = ApiServices.loginApiService.getThirdpartyMemberRegisterStatus(PHONE, PASSWORD, 1).blockingFirst()
        val member = TorlaNixApiClientV2.webApiService.getVipInfo(NyConfig.getShopId(), false).blockingFirst().datum?.vipMember
        AppConfig.setMember(member?.Id ?: 0, login.Data?.AuthSessionToken.orEmpty(), PHONE)
    }

    /** The text of the page a web view loaded last, fetched as the web view fetches it: with the cookies it sends. */
    fun webPage(web: android.webkit.WebView): String {
        val url = shadowOf(web).lastLoadedUrl
        val page = java.net.URL(url).openConnection()
        android.webkit.CookieManager.getInstance().getCookie(url)?.let { page.setRequestProperty("Cookie", it) }
        return page.getInputStream().reader().readText()
    }
}
