/*
 * Runs route interceptors in order and builds destination interceptors by class name. proceed
 * walks the chain recursively: each interceptor either intercepts and continues later through a
 * callback, or is skipped. Once the index reaches the end, the final callback receives the route
 * meta. getOrCreateInterceptor reads a shared registry cache by name, and on a miss it
 * instantiates and caches the class, rejecting global interceptors.
 */
package app.router

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.airport.RouteInterceptorRegistry
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import interceptor.TypedInterceptor
import routeguard.InterceptorGuard
import routeids.RouteCallback2

/**
 * Handling chain of interceptor
 */
class InterceptorChain {
    val names: MutableList<String> = mutableListOf()
    val stringInterceptors: MutableList<TypedInterceptor> = mutableListOf()
    val interceptors: MutableList<RouteInterceptor> = mutableListOf()

    /**
     * 依照順序一個個執行
     */
    fun proceed(
        index: Int,
        meta: RouteMeta,
        chain: List<RouteInterceptor>,
        callback: RouteCallback2
    ) {

        // The final callback fires only when index equals the chain size. Larger indices do
        // nothing.
        if (index < chain.size) {

            val interceptor = chain[index]

            // Continuing calls proceed with the next index and the possibly changed meta. If an
            // interceptor never calls onNext, the chain stops at that interceptor.
            val next = object : RouteCallback2() {
                override fun onNext(route: RouteMeta) {
                    proceed(index + 1, route, chain, callback)
                }
            }

            // The interceptor's config is looked up by its class in the meta's extras. It is
            // removed right after intercept returns, whether or not the interceptor has continued
            // yet.
            interceptor.config = meta.extras.configs.get(interceptor::class)

            val guard = InterceptorGuard(interceptor, meta)

            if (interceptor.shouldIntercept(meta, guard)) {

                val appliedRouteMeta = interceptor.config?.routeTransform?.invoke(meta)
                interceptor.currentMeta = appliedRouteMeta
                interceptor.intercept(meta, next)
            } else {
                next.onNext(meta)
            }
            meta.extras.configs.remove(interceptor::class)
        } else if (index == chain.size) {
            callback.onNext(meta)
        }
    }

    /**
     * Get interceptor instance from interceptor route name
     */
    fun getOrCreateInterceptor(name: String): RouteInterceptor {

        // Defined and cached
        var interceptor = RouteInterceptorRegistry.cache[name]

        if (interceptor == null) {
            // Needs a public no-argument constructor. The global check throws before caching, and
            // the new instance is cached under its class name, which matches the requested name
            // when that name is a fully qualified class name.
            interceptor = Class.forName(name).newInstance() as RouteInterceptor

            if (interceptor is GlobalInterceptor) {
                throw IllegalArgumentException("Destination interceptor should not be global")
            }

            RouteInterceptorRegistry.cache[interceptor::class.java.name] = interceptor
        }

        return interceptor
    }
}
