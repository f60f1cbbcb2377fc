/*
 * A route predicate that returns false for every RouteMeta it is given.
 */
package garvinor

import com.torlanix.nineyirouter.RouteMeta

internal object ReturnFalseLambda : (RouteMeta) -> Boolean {
    override fun invoke(meta: RouteMeta): Boolean = false
}
