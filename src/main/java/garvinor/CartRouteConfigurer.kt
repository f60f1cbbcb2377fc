package garvinor

import com.torlanix.base.router.LoginInterceptor
import routeids.RouteInfo

/**
 * The default cart opens for guests too: the login interceptor is told to let the route pass.
 */
internal object CartRouteConfigurer : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.intercept(LoginInterceptor::class, InterceptInfoConfigurer)
    }
}
