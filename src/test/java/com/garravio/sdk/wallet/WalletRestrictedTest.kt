/*
 * Puts the wallet into its restricted state before each test, then checks the restricted page and
 * recovery of a forgotten passcode. Setup logs in and activates the wallet with one passcode. It
 * then sends five grantPermission calls with a different passcode. j122 checks the texts of the
 * restricted page. j118 captures the SMS code the wallet server prints, enters it and sets a new
 * passcode twice, ending on WalletTokenFragment.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.wallet.ui.IdRes2
import app.wallet.ui.StringResources
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/** J122 the wallet restricted after too many wrong passcodes, and J118 a forgotten passcode set anew from there. */
@RunWith(RobolectricTestRunner::class)
class WalletRestrictedTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun restricted() = runBlocking {
        ShopRun.logIn()
        WalletRun.activate("739184")
        val login = WalletRun.login(false)
        // Five attempts with "111111", which differs from the passcode set just above, are what
        // leave the wallet restricted for both tests.
        repeat(5) { WalletRun.api.grantPermission(login.accessToken, login.user.uuid, GrantPasscodeData("111111")) }
    }

    @After
    fun close() = WalletRun.closeAll()

    private fun idle() {
        ShopRun.idle()
        compose.waitForIdle()
        ShopRun.idle()
    }

    @Test
    fun j122_restrictedWalletShowsItsLimitAndTheForgotEntry() {
        val wallet = WalletRun.open(WalletAction.Manage)
        assertNotNull(WalletRun.shown<RestrictedFragment>(wallet))
        assertTrue(WalletRun.texts(wallet).contains(wallet.getString(StringResources.restricted_page_description, "30")))
        assertTrue(WalletRun.texts(wallet).contains(wallet.getString(StringResources.restricted_to_forget_entry)))
    }

    @Test
    fun j118_forgottenPasscodeIsSetAnewAfterTheSmsCode() {
        val wallet = WalletRun.open(WalletAction.Manage)
        wallet.findViewById<android.view.View>(IdRes2.forget_passcode_entry).performClick()
        idle()
        // smsCode redirects System.out while the dialog's positive button sends the request, and
        // returns the digits printed after "wallet code is".
        val code = WalletRun.smsCode { WalletRun.shown<ForgetVerifyDialog>(wallet)!!.positiveButton.performClick() }
        idle()
        assertTrue(WalletRun.texts(wallet, compose).contains(wallet.getString(StringResources.passcode_forget_title)))
        // onNode needs exactly one node with a set-text action, and that field receives the code.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        compose.onNodeWithText(wallet.getString(StringResources.next_step)).performClick()
        idle()
        // The new passcode is typed twice, first to set it and then to confirm it.
        repeat(2) {
            "284957".forEach { compose.onNodeWithText(it.toString()).performClick() }
            idle()
        }
        assertNotNull(WalletRun.shown<WalletTokenFragment>(wallet))
    }
}
