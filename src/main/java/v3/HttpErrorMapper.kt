/*
 * Gathers the failed request's URL and method, the status code and the error body into an
 * ApiErrorInfo tagged with the given code.
 */
package v3

import b2.ApiErrorInfo
import retrofit2.HttpException

/** Turns an HTTP failure into the error report of [errorCode]. */
object HttpErrorMapper {
    fun toApiError(exception: HttpException, errorCode: String): ApiErrorInfo {
        // The response or its raw request may be missing; each text field that cannot be read
        // becomes empty.
        val response = exception.response()
        val request = response?.raw()?.request
        return ApiErrorInfo(
            url = request?.url?.toString().orEmpty(),
            method = request?.method.orEmpty(),
            statusCode = exception.code(),
            errorBody = response?.errorBody()?.string().orEmpty(),
            errorCode = errorCode,
        )
    }
}
