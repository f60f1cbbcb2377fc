/*
 * Holds two mutable lists of route resolvers, one limited to resolvers that take String input.
 */
package app.route

class RouteRegistry {
    val stringResolvers = mutableListOf<RouteResolver<String>>()
    val resolvers = mutableListOf<RouteResolver<*>>()
}
