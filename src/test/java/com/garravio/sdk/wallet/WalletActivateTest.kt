/*
 * Walks a logged-in member through first-time wallet activation under Robolectric, with a Compose
 * test rule. The wallet opens on Manage without verification and shows the set-passcode title.
 * enter() taps each digit on the keypad, idles both the app and Compose, and returns every visible
 * text. Entering the same passcode a second time confirms it. The biometrics offer is declined,
 * and the success page's card entry leads to WalletCardFragment.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.wallet.ui.StringResources
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/** J115: a verified member sets the wallet's passcode on its keypad, twice, and the wallet is active. */
@RunWith(RobolectricTestRunner::class)
class WalletActivateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * An empty rule, because WalletRun launches the activity; the rule is used only to find and
     * wait on Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun enter(wallet: WalletActivity, passcode: String): List<String> {
        // onNodeWithText needs exactly one matching node for each digit, so any other visible text
        // equal to a digit would fail the tap.
        passcode.forEach { compose.onNodeWithText(it.toString()).performClick() }
        ShopRun.idle()
        compose.waitForIdle()
        return WalletRun.texts(wallet, compose)
    }

    @Test
    fun passcodeSetTwiceActivatesTheWallet() {
        ShopRun.logIn()
        val wallet = WalletRun.open(WalletAction.Manage, verify = false)
        assertTrue(WalletRun.texts(wallet, compose).contains(wallet.getString(StringResources.setting_your_passcode_title)))

        // The first entry has to lead to the re-enter prompt; the second, identical entry
        // completes activation.
        assertTrue(enter(wallet, "739184").contains(wallet.getString(StringResources.reenter_passcode_title)))
        enter(wallet, "739184")
        // the offer of biometrics, declined
        WalletRun.shown<WalletHomeFragment>(wallet)!!.negativeButton.performClick()
        ShopRun.idle()
        assertTrue(WalletRun.texts(wallet).contains(wallet.getString(StringResources.activate_success_title)))
        // its "Add a credit card" opens the wallet's card page
        wallet.findViewById<android.view.View>(app.wallet.ui.IdRes2.credit_card_entry).performClick()
        ShopRun.idle()
        assertNotNull(WalletRun.shown<WalletCardFragment>(wallet))
    }
}
