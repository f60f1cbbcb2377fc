package com.garravio.sdk.wallet

import config.AppConfig
import android.app.Application
import app.api.ApiServices
import app.wallet.ui.ApiClient
import bm.MultipassRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.ShopServer

/**
 * J124 launching the wallet from the app (and J114's sign-in): a logged-in member gets a one-time
 * multipass token and signs in to the wallet server with it. NyApp doesn't compile yet, hence the
 * plain Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletSignInTest {
    companion object {
        // before the app's clients are built, so that they point at the stand-in
        @BeforeClass
        @JvmStatic
        fun startServer() {
            ShopServer.startForApp()
        }
    }

    private val login = ApiServices.loginApiService

    @Test
    fun loggedInMemberSignsInToTheWallet() = runBlocking {
        assertEquals(true, login.getThirdpartyMemberRegisterStatus("0912345678", "tea-time-42", 1).blockingFirst().Data.IsRegistered)
        val pass = MultipassRepo().fetchMultiPassToken(AppConfig.instance.getAppType(), "device-1")
        assertEquals("API0001", pass.returnCode)

        val wallet = ApiClient(SdkEnvironment.Production.domain, "pk_app", "en").service
        val user = wallet.multipassLogin(LoginData(pass.multipassToken, false)).body()!!.user
        assertEquals(WalletStatus.VerificationRequired, WalletStatus.findByName(user.status))
        assertEquals("0912345678", user.profile.cellphone)
        assertEquals("Silver", (user.bundles.single { it.type == "MemberShipCard" }.data as MembershipCardData).title)
    }
}
