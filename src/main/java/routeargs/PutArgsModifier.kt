package routeargs

import com.torlanix.base.router.args.ScanResultActivityArgs
import routeids.RouteInfo

/** Puts a screen's arguments into the route that opens it. */
class PutArgsModifier(private val args: ScanResultActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.withArguments(args.toBundle())
    }
}
