package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor

/** An interceptor every route passes, given to Airport.init; never looked up by name. */
abstract class GlobalInterceptor : RouteInterceptor()
