/*
 * Activity result contract that launches WalletActivity with the token, landing page name and
 * verify and welcome flags as extras. It reads a result code, redirect URL and error message back
 * from the returned intent.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

class WalletActivityContract : ActivityResultContract<WalletInfo, WalletResult>() {
    override fun createIntent(
        context: Context,
        input: WalletInfo,
    ): Intent =
        Intent(context, WalletActivity::class.java).apply {
            putExtra("walletMultiPass", input.token)
            // The page travels as its name string, so the receiver must look it up by that same
            // name.
            putExtra("walletLanding", input.page.name)
            putExtra("shouldWalletVerify", input.shouldVerify)
            putExtra("shouldWalletWelcome", input.shouldWelcome)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): WalletResult {
        // A null intent or a missing extra yields empty strings. The integer resultCode argument
        // is not read; the result code comes only from this extra.
        val code = intent?.getStringExtra("walletResultCode") ?: ""
        val url = intent?.getStringExtra("walletRedirectUrl") ?: ""
        val errorMessage = intent?.getStringExtra("walletErrorMessage") ?: ""

        return WalletResult(resultCode = code, redirectUrl = url, errorMessage = errorMessage)
    }
}
