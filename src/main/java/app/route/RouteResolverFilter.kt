/*
 * Acts as a predicate that accepts a resolver only when it appears in the given String-resolver
 * list.
 */
package app.route

class RouteResolverFilter(
    private val resolvers: List<RouteResolver<String>>
) : (RouteResolver<*>) -> Boolean {
    override fun invoke(item: RouteResolver<*>): Boolean = item in resolvers
}
