package app.wallet.ui

import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs a WalletApi call and maps the answer with toResult. A failure to reach the server or to
 * read its answer becomes Error.
 */
internal suspend fun <T : BaseItem> fetch(request: suspend () -> Response<T>): VerifyResult<T> =
    try {
        request().toResult()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        VerifyResult.Error(e)
    }

/**
 * The same for calls answered without a body; the result carries the header token.
 */
internal suspend fun send(request: suspend () -> Response<Unit>): VerifyResult<WalletBase> =
    try {
        request().parseTokenResponse()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        VerifyResult.Error(e)
    }

/**
 * loadWalletConfig called with the context as its argument.
 */
fun loadWalletConfig(context: android.content.Context): WalletRepository = context.loadWalletConfig()
