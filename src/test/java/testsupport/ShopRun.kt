package testsupport

import android.os.Looper
import app.api.ApiServices
import com.torlanix.base.api.TorlaNixApiClientV2
import config.AppConfig
import config.NyConfig
import org.robolectric.Shadows.shadowOf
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
}
