package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

object RetrofitHelper {

    /**
     * Throws HttpException when the response's status is not 2xx.
     */
    @JvmStatic
    fun checkResponse(response: Response<*>) {
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
