package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

object ResponseHelper {

    /**
     * The body of a successful response; a non-2xx status throws HttpException, and a successful
     * response without body throws IllegalStateException.
     */
    @JvmStatic
    fun <T> handle(response: Response<T>): T {
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() ?: throw IllegalStateException("empty body from ${response.raw().request.url}")
    }
}
