/*
 * Defines a resolver contract: matches tests an input, and resolve turns a matched input into a
 * RouteMeta for the resolver's destination.
 */
package app.route

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import displaymodel.DisplayModel

abstract class RouteResolver<T> {

    abstract val destination: DisplayModel<*>
    abstract fun matches(input: T): Boolean
    abstract fun resolve(input: T, context: Context): RouteMeta
}
