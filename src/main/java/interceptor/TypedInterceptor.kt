package interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/** An interceptor for routes given as one kind of input; String ones run first. */
abstract class TypedInterceptor : RouteInterceptor() {
    abstract fun type(): KClass<*>
}
