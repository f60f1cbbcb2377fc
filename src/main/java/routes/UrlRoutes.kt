package routes

import android.os.Bundle
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** Routes that open a link inside the app. */
object UrlRoutes {
    /** The web page with controls showing [url]; [isOpenFromShoppingCart] is handed to the page. */
    @JvmStatic
    fun toUrl(router: AppRouter, url: String, isOpenFromShoppingCart: Boolean): RouteMeta =
        router.createWebRoute(WebActivityArgs(AppRouter.ARGS + "PxWebWithControlFragment", Bundle().apply {
            putString("com.torlanix.extra.url", url)
            putBoolean("com.torlanix.extra.is.open.from.shopping.cart", isOpenFromShoppingCart)
        }))
}
