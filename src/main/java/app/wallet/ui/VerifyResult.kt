/*
 * The sealed outcome of a verification call: success data, error data, a shared token state, or a
 * caught exception.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.TokenState

sealed interface VerifyResult<out T> {
    data class Success<T>(val data: T) : VerifyResult<T>
    /**
     * Because it is typed Nothing, the out variance lets a failure stand in for a result of any
     * type.
     */
    data class Fail(val errorData: ErrorData) : VerifyResult<Nothing>
    data class SharedFail(val sharedErrorCode: TokenState) : VerifyResult<Nothing>
    data class Error(val exception: Exception) : VerifyResult<Nothing>
}
