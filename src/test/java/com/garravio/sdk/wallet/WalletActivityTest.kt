package com.garravio.sdk.wallet

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import bm.MultipassRepo
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/**
 * J114 wallet entry: started through its contract with a member's multipass token, the wallet signs in and, for a
 * wallet whose phone is not yet confirmed, asks for verification.
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun anUnverifiedWalletAsksForVerification() {
        ShopRun.logIn()
        val token = runBlocking { MultipassRepo().fetchMultiPassToken(AppConfig.instance.getAppType(), "device-1") }.multipassToken
        val intent = WalletActivityContract().createIntent(ApplicationProvider.getApplicationContext<Application>(),
            WalletInfo(token, WalletAction.Manage, true, false))
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        ShopRun.idle { wallet.supportFragmentManager.findFragmentByTag("wallet.verify") != null }
        assertTrue(wallet.supportFragmentManager.findFragmentByTag("wallet.verify") is VerifyDialogFragment)
    }
}
