package route

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** One navigation to a route key with its arguments, built with [Builder]. */
class Router private constructor(private val meta: RouteMeta) {

    class Builder {
        var route: String? = null
        var arguments: Bundle? = null

        fun build(): Router {
            val meta = RouteMeta(route.orEmpty())
            arguments?.let { meta.extras.arguments.putAll(it) }
            return Router(meta)
        }
    }

    /** Opens the route from [context]; a null context does nothing. */
    fun navigate(context: Context?) = meta.navigate(context, null)
}
