package routing

import com.torlanix.base.router.args.ShoppingCartV2Arg
import routeids.RouteInfo

/** Puts the cart page's arguments into the route that opens it. */
class RouteArgsAction(private val arg: ShoppingCartV2Arg) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.withArguments(arg.toBundle())
    }
}
