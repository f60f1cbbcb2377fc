package shopmain

import android.content.Intent
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.shopapp.ShopMainFragmentV2
import router.AppRouter

/**
 * The wallet needs a member: the login opens from the page, so that its result comes back to the
 * page under [requestCode] (ShopMainFragmentV2.onActivityResult).
 */
class WalletNotLoginHandler(private val fragment: ShopMainFragmentV2) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        val activity = fragment.activity ?: return
        val login = AppRouter.login()
        val screen = login.className ?: Airport.find(login.path)?.className ?: return
        fragment.startActivityForResult(Intent().setClassName(activity, screen), requestCode)
    }
}
