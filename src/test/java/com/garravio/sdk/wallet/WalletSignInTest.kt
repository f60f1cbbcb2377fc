package com.garravio.sdk.wallet

import config.AppConfig
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.loadWalletConfig
import bm.MultipassRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/**
 * J124 launching the wallet from the app (and J114's sign-in): a logged-in member gets a one-time
 * multipass token and signs in to the wallet server with it.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSignInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun loggedInMemberSignsInToTheWallet() = runBlocking {
        ShopRun.logIn()
        val pass = MultipassRepo().fetchMultiPassToken(AppConfig.instance.getAppType(), "device-1")
        assertEquals("API0001", pass.returnCode)

        // the wallet as the app configured it at start (its publishable key)
        val wallet = ApplicationProvider.getApplicationContext<Context>().loadWalletConfig().api.service
        val user = wallet.multipassLogin(LoginData(pass.multipassToken, false)).body()!!.user
        assertEquals(WalletStatus.VerificationRequired, WalletStatus.findByName(user.status))
        assertEquals(ShopRun.PHONE, user.profile.cellphone)
        assertEquals("Silver", (user.bundles.single { it.type == "MemberShipCard" }.data as MembershipCardData).title)
    }
}
