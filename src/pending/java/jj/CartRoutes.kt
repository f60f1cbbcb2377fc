package jj

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The home screen, given its arguments. */
fun AppRouter.toMainActivity(args: MainActivityArgs): RouteMeta = build(AppRouter.ARGS + "MainActivity", args.toBundle())

/** The shopping cart screen, given its arguments. */
fun AppRouter.toShoppingCartActivity(args: ShoppingCartActivityArgs): RouteMeta =
    build(AppRouter.ARGS + "ShoppingCartActivity", args.toBundle())
