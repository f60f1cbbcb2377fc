package routeids

import activityroute.ActivityBuilder
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import intercept.InterceptInfoBuilder
import navigation.FragmentConfig
import kotlin.reflect.KClass

/** What a route configuration may set on a route before it opens. */
class RouteInfo(val meta: RouteMeta) {
    /** Adds the arguments the screen is opened with. */
    fun withArguments(arguments: Bundle) {
        meta.extras.arguments.putAll(arguments)
    }

    /** Sets how the given interceptor treats this route, should it act on it. */
    fun intercept(type: KClass<out RouteInterceptor>, config: (InterceptInfoBuilder) -> Unit) {
        val builder = InterceptInfoBuilder()
        config(builder)
        meta.extras.configs[type] = builder.interceptInfo
    }

    /** Fragment options: tag, back stack, container. */
    fun fragment(config: (FragmentConfig) -> Unit) = config(meta.extras.fragment)

    /** Activity options: flags, animations, request code. */
    fun configure(config: (ActivityBuilder) -> Unit) = config(meta.extras.activity)

    fun withActivity(config: (ActivityBuilder) -> Unit) = configure(config)
}
