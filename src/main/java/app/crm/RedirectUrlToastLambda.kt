/*
 * Shows a short toast in the fragment's context with the wallet result's redirect URL, prefixed by
 * "redirectUrl = ".
 */
package app.crm

import android.widget.Toast
import com.torlanix.shopapp.ShopMainFragmentV2
import app.wallet.ui.WalletResult

/**
 * An instance of [Function1]
 */
class RedirectUrlToastLambda(
    private val fragment: ShopMainFragmentV2,
) : Function1<WalletResult, Unit> {
    override fun invoke(it: WalletResult): Unit =
        Toast.makeText(fragment.context, "redirectUrl = " + it.redirectUrl, Toast.LENGTH_SHORT).show()
}
