package jj

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The main screen. */
fun AppRouter.toMainActivity(args: MainActivityArgs): RouteMeta =
    build(AppRouter.ARGS + "MainActivity", args.toBundle())

/** The cart: the web cart, opened for the given service type. */
fun AppRouter.toShoppingCartActivity(args: ShoppingCartActivityArgs): RouteMeta =
    build(AppRouter.ARGS + "ShoppingCartV2", args.toBundle())
