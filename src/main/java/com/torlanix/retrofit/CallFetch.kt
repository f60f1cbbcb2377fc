package com.torlanix.retrofit

import retrofit2.Call
import retrofit2.await

/**
 * Runs the call without blocking and answers its body; a non-2xx status throws HttpException.
 */
suspend fun <T : Any> Call<T>.fetch(): T = await()
