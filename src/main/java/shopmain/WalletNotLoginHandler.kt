package shopmain

import com.torlanix.shopapp.ShopMainFragmentV2
import router.AppRouter

/** The wallet needs a member: the login opens, and its result comes back under [requestCode]. */
class WalletNotLoginHandler(private val fragment: ShopMainFragmentV2) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        val activity = fragment.activity ?: return
        AppRouter.login()
            .configIntent { it.startForResult(requestCode) }
            .navigate(activity, null)
    }
}
