/*
 * Checks the hand-off from the shop app to the wallet against the shop run that the class setup
 * starts once. One test trades a logged-in member's multipass token for a wallet user through the
 * wallet's own service. Two tests long-press the shop header's picker on the main screen and read
 * back the intent that launches the wallet. Before reading the picker's result, the launch tests
 * first drain the activities the main screen starts during setup, so the next started activity is
 * the one the picker caused.
 */
package com.garravio.sdk.wallet

import config.AppConfig
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import bm.WalletMenuItem
import com.torlanix.MainActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.loadWalletConfig
import bm.MultipassRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/**
 * J124 launching the wallet from the app (and J114's sign-in): a logged-in member gets a one-time
 * multipass token and signs in to the wallet server with it; a long press on the shop's header opens the wallet's
 * picker, whose choice launches the wallet on that page.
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
        // The token is requested with the app's configured type and a fixed device id, and the
        // return code is asserted before the token is used.
        val pass = MultipassRepo().fetchMultiPassToken(AppConfig.instance.getAppType(), "device-1")
        assertEquals("API0001", pass.returnCode)

        // the wallet as the app configured it at start (its publishable key)
        val wallet = ApplicationProvider.getApplicationContext<Context>().loadWalletConfig().api.service
        // A missing response body fails here with a NullPointerException rather than an assertion
        // message.
        val user = wallet.multipassLogin(LoginData(pass.multipassToken, false)).body()!!.user
        // findByName maps the raw status string to the enum, so an unknown status fails the
        // comparison instead of throwing here.
        assertEquals(WalletStatus.VerificationRequired, WalletStatus.findByName(user.status))
        assertEquals(ShopRun.PHONE, user.profile.cellphone)
        // single throws if there is no MemberShipCard bundle or there are several, and the cast
        // throws if that bundle's data is another type.
        assertEquals("Silver", (user.bundles.single { it.type == "MemberShipCard" }.data as MembershipCardData).title)
    }

    @Test
    fun longPressOnTheShopHeaderLaunchesTheWalletFromItsPicker() {
        ShopRun.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        ShopRun.idle()
        // Each nextStartedActivity call removes one intent, so this empty loop discards everything
        // started during setup and leaves the list empty for the picker's launch.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // single fails unless exactly one ShopMainFragmentV2 is attached.
        main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().single().getHeaderView().performLongClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Using the enum's ordinal as the list position relies on the picker listing its rows in
        // WalletMenuItem declaration order.
        picker.listView.performItemClick(null, WalletMenuItem.Manage.ordinal, 0)
        // peek does not remove the intent, so the wait leaves it for nextStartedActivity below.
        ShopRun.idle { shadowOf(main).peekNextStartedActivity() != null }

        val wallet = shadowOf(main).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        assertEquals(WalletAction.Manage.name, wallet.getStringExtra("walletLanding"))
        // The multipass extra must be present (the !! throws otherwise) and non-empty.
        assertTrue(wallet.getStringExtra("walletMultiPass")!!.isNotEmpty())
    }

    /** J124: a member not yet logged in picks a wallet page, logs in (request 26433), and the wallet opens on that page. */
    @Test
    fun walletLaunchGoesOnAfterTheLoginItAskedFor() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        ShopRun.idle()
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().single().getHeaderView().performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, WalletMenuItem.Settings.ordinal, 0)
        ShopRun.idle()

        // With no member session the choice starts the login for a result; the next assert shows
        // the same intent also heads the plain started list, which that call consumes.
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.torlanix.module.login.LoginMainActivity", login.intent.component!!.className)
        assertEquals(login.intent, shadowOf(main).nextStartedActivity)
        // The member is logged in before RESULT_OK is delivered, so the resumed launch runs with a
        // session; receiveResult matches the result to the request by its intent.
        ShopRun.logIn()
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null)
        ShopRun.idle { shadowOf(main).peekNextStartedActivity() != null }

        val wallet = shadowOf(main).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        assertEquals(WalletAction.Settings.name, wallet.getStringExtra("walletLanding"))
    }
}
