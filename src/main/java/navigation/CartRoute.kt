package navigation

import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import jj.toShoppingCartActivity
import router.AppRouter

/** The cart's route, to configure and open. */
fun route(router: AppRouter, args: ShoppingCartActivityArgs): RouteMeta = router.toShoppingCartActivity(args)
