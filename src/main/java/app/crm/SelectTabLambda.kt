package app.crm

import android.content.Intent
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.shopapp.ShopMainFragmentV2
import router.AppRouter

/**
 * An instance of [Function1]
 */
class SelectTabLambda(
    private val fragment: ShopMainFragmentV2,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // Opens the login from the page, so that its result comes back to the page under this request code.
        val activity = fragment.activity ?: return
        val login = AppRouter.login()
        val screen = login.className ?: Airport.find(login.path)?.className ?: return
        fragment.startActivityForResult(Intent().setClassName(activity, screen), position)
    }
}
