package com.torlanix.nineyirouter.exception

/** Thrown when the router is used before it was set up with a context. */
class InitException(message: String) : RuntimeException(message)
