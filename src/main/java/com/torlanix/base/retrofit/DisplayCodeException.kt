package com.torlanix.base.retrofit

/**
 * A failure shown to the user as an error code (category and number), e.g. on the offline page.
 */
class DisplayCodeException(val code: String, cause: Throwable? = null) : RuntimeException("error code $code", cause)
