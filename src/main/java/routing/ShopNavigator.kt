package routing

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The member's own settings, where a member without store membership completes it. */
object ShopNavigator {
    @JvmStatic
    fun create(router: AppRouter): RouteMeta = router.build(AppRouter.ARGS + "BrivaNorSettingActivity")

    /**
     * The same page for the registration steps that follow a login. Callers use the compiled form
     * of a call with default arguments: bit 0 of [defaultMask] set means [arguments] was left out.
     */
    @JvmStatic
    fun createRoute(router: AppRouter, arguments: Bundle?, defaultMask: Int): RouteMeta =
        router.build(AppRouter.ARGS + "BrivaNorSettingActivity", if (defaultMask and 1 != 0) null else arguments)
}
