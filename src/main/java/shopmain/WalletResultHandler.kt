package shopmain

import app.crm.RedirectUrlToastLambda
import app.wallet.ui.WalletResult
import com.torlanix.shopapp.ShopMainFragmentV2

/** The wallet closed: a result that asks for a page tells its address to the member. */
class WalletResultHandler(private val fragment: ShopMainFragmentV2) : (WalletResult) -> Unit {
    override fun invoke(result: WalletResult) {
        if (result.redirectUrl.isNotEmpty()) {
            RedirectUrlToastLambda(fragment).invoke(result)
        }
    }
}
