package routing

import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The member's own settings, where a member without store membership completes it. */
object ShopNavigator {
    @JvmStatic
    fun create(router: AppRouter): RouteMeta = router.build(AppRouter.ARGS + "BrivaNorSettingActivity")
}
