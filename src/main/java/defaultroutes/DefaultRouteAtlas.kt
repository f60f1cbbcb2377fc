package defaultroutes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.RouteAtlas
import com.torlanix.nineyirouter.airport.RouteInterceptor

/** The routes every build has: the login check destinations ask for by name. */
class DefaultRouteAtlas : RouteAtlas {
    override fun interceptors(): List<RouteInterceptor> = listOf(LoginInterceptor())
}
