package com.torlanix.brivanor.v2.loyaltypoint

/** The server answered with an error; the message is the server's or the HTTP status text. */
class ApiErrorException(message: String?) : Exception(message)
