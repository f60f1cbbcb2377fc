/*
 * Runs the wallet's SMS check against the shop run started once per class. It uses an empty
 * Compose rule because WalletRun, not the rule, opens WalletActivity. The test sends the code from
 * the verify dialog, submits a code that cannot match, and closes the error dialog. It then
 * submits the sent code and expects the biometric setup page.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.wallet.ui.StringResources
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/** J116: the member's phone is checked with the code the wallet server sends by SMS. */
@RunWith(RobolectricTestRunner::class)
class WalletVerifyTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * onNode fails if more than one node can take text. The button is found by its localized
     * label. Both the shop and Compose are idled so the outcome is on screen before the caller
     * checks it.
     */
    private fun submit(wallet: WalletActivity, code: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        compose.onNodeWithText(wallet.getString(StringResources.next_step)).performClick()
        ShopRun.idle()
        compose.waitForIdle()
    }

    @Test
    fun wrongCodeIsToldAndTheSentCodeGoesOnToActivation() {
        ShopRun.logIn()
        val wallet = WalletRun.open(WalletAction.Manage)
        val code = WalletRun.smsCode { WalletRun.shown<VerifyDialogFragment>(wallet)!!.positiveButton.performClick() }
        ShopRun.idle()

        // Picks whichever of two codes differs from the sent one, so this submit is always wrong;
        // for example, a sent 000000 gives 111111, and any other sent code gives 000000.
        submit(wallet, if (code == "000000") "111111" else "000000")
        assertTrue(WalletRun.texts(wallet, compose).contains(wallet.getString(StringResources.verify_code_incorrect)))
        WalletRun.shown<ErrorDialogFragment2>(wallet)!!.positiveButton.performClick()

        submit(wallet, code)
        assertNotNull("no activation page", WalletRun.shown<BiometricSetupFragment>(wallet))
    }
}
